package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;

/**
 * The band of the daily challenge screen between the title and the calendar: the month title,
 * its arrows and the month's icon, on the month's colour.
 */
public class Hud extends WidgetGroup {
    public Hud(PuzzleGame game) {
        W();
    }

    @Override
    public float K() {
        return GameScreen2.baseWidth;
    }

    @Override
    public float L() {
        return 420;
    }

    public void drawShapes(ShapeRenderer shapes) {
        shapes.a(Theme.primaryColor);
        shapes.b(k(), l(), m(), n());
    }
}
