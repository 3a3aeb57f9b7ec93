package com.selvalor.stroke.drawing.puzzle.game.model;

import com.badlogic.gdx.graphics.Color;

/**
 * The colour scheme under the name some screens import; its fields are those of hints.Theme.
 */
public class Theme extends com.selvalor.stroke.drawing.puzzle.game.hints.Theme {
    public Theme(Color line, Color done) {
        super(line, done);
    }
}
