// Engine stand-in: the shrunk name of Actor.
package com.badlogic.gdx.f.a;

import com.badlogic.gdx.scenes.scene2d.Actor;

public class b_2 extends Actor {
}
