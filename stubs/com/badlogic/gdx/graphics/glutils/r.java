// Engine stand-in (libGDX ShapeRenderer, shrunk name): keeps its colour, shape type and
// projection; shapes draw nothing.
package com.badlogic.gdx.graphics.glutils;

import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.math.Matrix4;

public class r {
    public enum a_2 {
        Point, Line, Filled
    }

    private final b_2 color = new b_2(1, 1, 1, 1);
    private a_2 type;
    private Matrix4 projection = new Matrix4();
    private boolean disposed;

    /** setAutoShapeType */
    public void a(boolean autoShapeType) {
    }

    public void a(Matrix4 matrix) {
        projection = matrix;
    }

    /** begin */
    public void a(a_2 shapeType) {
        if (disposed) throw new IllegalStateException("The shape renderer is disposed.");
        if (type != null) throw new IllegalStateException("Call end() before beginning a new shape batch.");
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

    public void a(b_2 value) {
        color.a(value);
    }

    public void a(float r, float g, float b, float a) {
        color.c(r, g, b, a);
    }

    public b_2 a() {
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
