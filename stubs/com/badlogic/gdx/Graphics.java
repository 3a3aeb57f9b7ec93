// Engine stand-in (libGDX Graphics): screen size in pixels, density and frame time.
package com.badlogic.gdx;

public interface Graphics {
    /** width */
    int b();

    /** height */
    int c();

    /** delta time of the current frame, in seconds */
    float f();

    /** pixels per inch, x */
    float g();

    /** pixels per inch, y */
    float h();
}
