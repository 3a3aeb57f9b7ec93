// Engine stand-in (libGDX Disposable): c() releases what the object holds.
package com.badlogic.gdx.utils;

public interface Disposable {
    void c();
}
