// Engine stand-in (libGDX Scaling, shrunk name).
package com.badlogic.gdx.utils;

public enum ac {
    fit, stretch
}
