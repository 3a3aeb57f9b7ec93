// Engine stand-in: the shrunk name of Gdx.
package com.badlogic.gdx;

public class f_2 extends Gdx {
}
