// Engine stand-in (libGDX Files): internal files are the app's assets, local files its files dir.
package com.badlogic.gdx;

import com.badlogic.gdx.c.a_2;

public interface Files {
    /** local */
    a_2 c(String path);

    a_2 internal(String path);
}
