/*
 * A one-method callback that receives a ShapeRenderer to draw with; its parameter is named batch.
 */
package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

public interface RenderCallback {
    public void onRender(ShapeRenderer batch);
}
