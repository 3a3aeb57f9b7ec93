/*
 * Button that shows a badge for the day it was constructed. The constructor records that day and
 * builds a Label whose draw paints two badge copies behind its text, the same way HighlightedIcon
 * does. updateState reads the saved solved flag for that day's level. A solved day calls
 * label.a(). An unsolved day attaches the label to this button, applies a two-step scale action
 * and positions it.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.VersionConstants;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class LevelHighlight extends Button {
    private TextureRegion icon;
    private MonthCalendar.CalendarDate date;
    private Color glowColor;
    private Color fillColor;
    private BitmapFont font;
    private Label label;
    private float scale = 1.25f;

    public LevelHighlight(PuzzleGame game, Color glow, Color fill,
            Button.ButtonStyle style) {
        super(style);
        // The date is captured once here, and every later updateState call checks that same day.
        GregorianCalendar calendar = new GregorianCalendar();
        date = new MonthCalendar.CalendarDate();
        date.day = calendar.get(Calendar.DAY_OF_MONTH);
        date.month = calendar.get(Calendar.MONTH);
        date.year = calendar.get(Calendar.YEAR);
        icon = game.controller.badgeIcon;
        glowColor = glow;
        fillColor = fill;

        font = game.controller.badgeFont;

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, fillColor);
        // The label starts with the text "1". The draw override below is the one that puts the
        // badge behind that text.
        label = new Label("1", labelStyle) {
            float ratio = 0.5f;

            @Override
            public float K() {
                return icon.d();
            }

            @Override
            public float L() {
                return icon.e();
            }

            @Override
            public void a(Batch batch, float parentAlpha) {
                float c = batch.e();
                batch.a(Color.c);
                TextureRegion r = icon;
                // This works like HighlightedIcon: with ratio 0.5 and scale 1.25, the outer copy
                // spans 0.625 of icon.d() times t(), and the inner copy spans 0.5. Both are
                // centred on the label's a(1) and b(1).
                float x = label.a(1) - icon.d() * scale * t() / 2 * ratio;
                float y = label.b(1) - icon.e() * scale * u() / 2 * ratio;
                float w = icon.d() * scale * t() * ratio;
                float h = icon.e() * scale * u() * ratio;
                batch.a(r, x, y, w, h);
                batch.a(glowColor);
                r = icon;
                x = label.a(1) - icon.d() * t() / 2 * ratio;
                y = label.b(1) - icon.e() * u() / 2 * ratio;
                w = icon.d() * t() * ratio;
                h = icon.e() * u() * ratio;
                batch.a(r, x, y, w, h);
                // Passing back the value saved from batch.e() keeps the colours set above away
                // from the label's own text drawn by super.
                batch.a(c);
                super.a(batch, parentAlpha);
            }
        };
        label.i(0.6f);
        label.e(1);
    }

    public void updateState() {
        // The key must match MonthCalendar's "level_solved_" keys: month index then zero-based
        // day. For example, day 5 of the month two years and one month after CURRENT_VERSION reads
        // level_solved_1025_4, since 2*12 + 1000 + 1 = 1025.
        boolean solved = Prefs.getBoolean("level_solved_" + ((date.year
                - VersionConstants.CURRENT_VERSION.year) * 12 + 1000
                + (date.month - VersionConstants.CURRENT_VERSION.month)) + "_" + (date.day - 1));
        if (solved) {
            label.a();
        } else {
            b(label);
            label.f(0.5f);
            // Two scale steps of 1.1 then 1 over 0.125 and 0.0833 seconds, applied each time an
            // unsolved state is found.
            label.a(Actions.a(
                    Actions.b(1.1f, 1.1f, 0.125f),
                    Actions.b(1, 1, 0.0833f)
            ));
            // The label is placed at 0.7 of m() and 0.3 of n() with align 1, after the action is
            // queued.
            label.a(m() * 0.7f, n() * 0.3f, 1);
        }
    }
}
