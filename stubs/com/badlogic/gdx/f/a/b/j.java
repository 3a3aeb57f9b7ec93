// Engine stand-in (libGDX TextButton, shrunk name): a button holding a label in its cell; the
// style adds font m, font colour n and pressed font colour o.
package com.badlogic.gdx.f.a.b;

public class j extends com.badlogic.gdx.f.a.b.a_2 {
    public static class a_2 extends com.badlogic.gdx.f.a.b.a_2.a_3 {
        public com.badlogic.gdx.graphics.g2d.b_2 m;
        public com.badlogic.gdx.graphics.b_2 n, o;
    }

    private final f_2 label;

    public j(String text, a_2 style) {
        super(style);
        label = new f_2(text, new f_2.a_2(style.m, style.n));
        label.e(1);
        d(label);
        c(K(), L());
    }

    /** getLabel */
    public f_2 V() {
        return label;
    }
}
