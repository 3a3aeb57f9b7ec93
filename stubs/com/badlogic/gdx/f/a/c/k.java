// Engine stand-in (a region drawable of libGDX, shrunk name).
package com.badlogic.gdx.f.a.c;

public class k extends l {
    public k(com.badlogic.gdx.graphics.g2d.l region) {
        super(region);
    }
}
