// Engine stand-in (libGDX StringBuilder).
package com.badlogic.gdx.utils;

public class StringBuilder {
    private java.lang.StringBuilder text = new java.lang.StringBuilder();

    public void a(int length) {
        text.setLength(length);
    }

    public StringBuilder d(String value) {
        text.append(value);
        return this;
    }

    /** Reverses the characters in place. */
    public StringBuilder c() {
        text.reverse();
        return this;
    }

    @Override
    public String toString() {
        return text.toString();
    }
}
