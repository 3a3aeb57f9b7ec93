// Engine stand-in (libGDX Scaling).
package com.badlogic.gdx.utils;

public enum Scaling {
    fit, stretch
}
