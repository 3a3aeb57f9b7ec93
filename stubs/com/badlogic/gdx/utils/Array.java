// Engine stand-in: the plain name of the list class a_2.
package com.badlogic.gdx.utils;

public class Array<T> extends a_2<T> {
    public void add(T value) {
        a(value);
    }
}
