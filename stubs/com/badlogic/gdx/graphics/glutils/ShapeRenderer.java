// Engine stand-in (libGDX ShapeRenderer): keeps its colour, shape type and
// projection; shapes draw nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Matrix4;

public class ShapeRenderer {
    public enum ShapeType {
        Point, Line, Filled
    }

    private final Color color = new Color(1, 1, 1, 1);
    private ShapeType type;
    private Matrix4 projection = new Matrix4();
    private boolean disposed;

    /** setAutoShapeType */
    public void a(boolean autoShapeType) {
    }

    public void a(Matrix4 matrix) {
        projection = matrix;
    }

    /** begin */
    public void a(ShapeType shapeType) {
        if (disposed) throw new IllegalStateException("The shape renderer is disposed.");
        if (type != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
        // The shape calls here never read this type or the ignored setAutoShapeType flag; in
        // libGDX they throw when begin was not called first.
        type = shapeType;
    }

    /** end */
    public void e() {
        type = null;
    }

    /** Releases the renderer; it draws no more. */
    public void dispose() {
        disposed = true;
    }

    public void a(Color value) {
        color.a(value);
    }

    public void a(float r, float g, float b, float a) {
        color.c(r, g, b, a);
    }

    public Color a() {
        return color;
    }

    /** rect */
    public void b(float x, float y, float width, float height) {
    }

    /** rectLine */
    public void a(float x1, float y1, float x2, float y2, float width) {
    }

    /** circle */
    public void a(float x, float y, float radius) {
    }

    /** triangle */
    public void a(float x1, float y1, float x2, float y2, float x3, float y3) {
    }
}
