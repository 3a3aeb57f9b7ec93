// Engine stand-in: the plain name of the texture class m.
package com.badlogic.gdx.graphics;


public class Texture extends m {
    public static class TextureFilter {
        public static final m.a_2 Linear = m.a_2.Linear;
    }

    public Texture(com.badlogic.gdx.c.a_2 file) {
        super(Pixmap.decode(file.readBytes()));
    }

    public Texture(k pixmap) {
        super(pixmap);
    }

    public void setFilter(m.a_2 min, m.a_2 mag) {
        a(min, mag);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
