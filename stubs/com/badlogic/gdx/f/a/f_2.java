// Engine stand-in: the shrunk name of InputEvent; the stage fires instances of this class.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.InputEvent;

public class f_2 extends InputEvent {
}
