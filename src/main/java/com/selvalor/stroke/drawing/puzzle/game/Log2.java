package com.selvalor.stroke.drawing.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Pixmap;

import java.nio.ByteBuffer;
import java.util.Random;

/**
 * Logging, the shared random source, density scaling for layout sizes, and screen captures with
 * their scaling for the level thumbnails.
 */
public class Log2 {
    private static final Random random = new Random();

    public static void log(String message) {
        Gdx.app.log("Puzzle", message);
    }

    public static Random random() {
        return random;
    }

    public static Random getRandom() {
        return random;
    }

    /** Density-independent units to screen pixels. */
    public static float scale(float dp) {
        return dp * Gdx.b.g() / 160f;
    }

    /** Reads a screen rectangle (y from the bottom) into a pixmap, rows from the top; flipY flips it. */
    public static Pixmap capture(int x, int y, int width, int height, boolean flipY) {
        ByteBuffer bytes = ByteBuffer.allocate(width * height * 4);
        Gdx.gl.glReadPixels(x, y, width, height, GL20.GL_RGBA, GL20.GL_UNSIGNED_BYTE, bytes);
        Pixmap pixmap = new Pixmap(width, height);
        bytes.rewind();
        for (int row = 0; row < height; row++)
            for (int column = 0; column < width; column++)
                pixmap.drawPixel(column, flipY ? row : height - 1 - row, bytes.getInt());
        return pixmap;
    }

    public static Pixmap captureRegion(int x, int y, int width, int height, boolean flipY) {
        return capture(x, y, width, height, flipY);
    }

    /** A copy of the pixmap at the new size (nearest pixel); the source is released. */
    public static Pixmap scale(int width, int height, Pixmap source) {
        Pixmap scaled = new Pixmap(width, height);
        for (int row = 0; row < height; row++)
            for (int column = 0; column < width; column++)
                scaled.drawPixel(column, row, source.getPixel(column * source.width / width, row * source.height / height));
        source.c();
        return scaled;
    }

    public static Pixmap scaleImage(int width, int height, Pixmap source) {
        return scale(width, height, source);
    }
}
