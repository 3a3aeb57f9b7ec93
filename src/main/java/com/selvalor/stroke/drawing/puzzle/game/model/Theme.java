package com.selvalor.stroke.drawing.puzzle.game.model;

/**
 * The colour scheme under the name some screens import; its fields are those of hints.Theme.
 */
public class Theme extends com.selvalor.stroke.drawing.puzzle.game.hints.Theme {
    public Theme(com.badlogic.gdx.graphics.b_2 line, com.badlogic.gdx.graphics.b_2 done) {
        super(line, done);
    }
}
