// Engine stand-in (libGDX StringBuilder, shrunk name).
package com.badlogic.gdx.utils;

public class ak {
    private java.lang.StringBuilder text = new java.lang.StringBuilder();

    public void a(int length) {
        text.setLength(length);
    }

    public ak d(String value) {
        text.append(value);
        return this;
    }

    /** Reverses the characters in place. */
    public ak c() {
        text.reverse();
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
