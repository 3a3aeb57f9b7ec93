// Engine stand-in (libGDX SpriteBatch).
package com.badlogic.gdx.graphics.g2d;

public class SpriteBatch extends Batch {
}
