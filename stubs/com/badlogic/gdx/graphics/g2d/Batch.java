// Engine stand-in: the plain name of the batch class a_2.
package com.badlogic.gdx.graphics.g2d;

public class Batch extends a_2 {
}
