// Engine stand-in (libGDX Touchable, shrunk name).
package com.badlogic.gdx.f.a;

public enum i {
    enabled, disabled, childrenOnly
}
