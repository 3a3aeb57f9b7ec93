// Engine stand-in (libGDX Files): internal files are the app's assets, local files its files dir.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
    /** local */
    FileHandle c(String path);

    FileHandle internal(String path);
}
