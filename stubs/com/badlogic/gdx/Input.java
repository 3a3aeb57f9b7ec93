// Engine stand-in (libGDX Input).
package com.badlogic.gdx;

public interface Input {
    /** setInputProcessor */
    void a(InputProcessor processor);

    /** setCatchBackKey */
    void a(boolean catchBack);
}
