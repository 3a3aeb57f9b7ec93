// Engine stand-in (libGDX Viewport): maps screen pixels to world units.
package com.badlogic.gdx.utils.viewport;

import com.badlogic.gdx.graphics.OrthographicCamera;

public abstract class Viewport {
    protected final float worldWidth, worldHeight;
    protected final OrthographicCamera camera;
    protected int screenWidth = 1, screenHeight = 1;

    protected Viewport(float worldWidth, float worldHeight, OrthographicCamera camera) {
        this.worldWidth = worldWidth;
        this.worldHeight = worldHeight;
        this.camera = camera;
    }

    public void a(int width) {
        screenWidth = width;
    }

    public void b(int height) {
        screenHeight = height;
    }

    /** update: the screen size the world is shown on */
    public void a(int width, int height, boolean centerCamera) {
        screenWidth = width;
        screenHeight = height;
        camera.a(camera.yDown, worldWidth, worldHeight);
    }

    public float getWorldWidth() {
        return worldWidth;
    }

    public float getWorldHeight() {
        return worldHeight;
    }

    /** Screen pixel x (from the left) to world x. */
    public float toWorldX(float screenX) {
        return screenX * worldWidth / screenWidth;
    }

    /** Screen pixel y (from the top) to world y, which runs down or up as the camera's does. */
    public float toWorldY(float screenY) {
        return (camera.yDown ? screenY : screenHeight - screenY) * worldHeight / screenHeight;
    }
}
