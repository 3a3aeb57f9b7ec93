// Engine stand-in (libGDX NinePatchDrawable, shrunk name): drawn stretched from its region.
package com.badlogic.gdx.f.a.c;

public class f_2 extends l {
    public f_2(com.badlogic.gdx.graphics.g2d.l region) {
        super(region);
    }
}
