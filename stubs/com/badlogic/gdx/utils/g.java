// Engine stand-in (libGDX Disposable, shrunk name): c() releases what the object holds.
package com.badlogic.gdx.utils;

public interface g {
    void c();
}
