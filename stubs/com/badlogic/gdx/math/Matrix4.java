// Engine stand-in (libGDX Matrix4): the projection a camera computes; nothing is drawn with it.
package com.badlogic.gdx.math;

public class Matrix4 {
    public final float[] val = new float[16];
}
