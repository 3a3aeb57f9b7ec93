// Engine stand-in (libGDX SpriteBatch, shrunk name).
package com.badlogic.gdx.graphics.g2d;

public class m extends a_2 {
}
