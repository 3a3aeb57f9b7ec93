// Engine stand-in: the plain name of the interpolation class d_2.
package com.badlogic.gdx.math;

public abstract class Interpolation extends d_2 {
}
