// Engine stand-in (libGDX StretchViewport, shrunk name): the world fills the whole screen.
package com.badlogic.gdx.utils.c;

import com.badlogic.gdx.graphics.j;

public class a_2 extends c_2 {
    public a_2(float worldWidth, float worldHeight, j camera) {
        super(worldWidth, worldHeight, camera);
    }
}
