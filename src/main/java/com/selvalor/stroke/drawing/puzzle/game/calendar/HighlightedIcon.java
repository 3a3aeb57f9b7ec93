package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;

/**
 * TintedIcon with a badge overlay centred horizontally and hung below the button.
 */
public class HighlightedIcon extends TintedIcon {
    private com.badlogic.gdx.graphics.g2d.l badge;
    private com.badlogic.gdx.graphics.b_2 glowColor;
    private com.badlogic.gdx.graphics.b_2 fillColor;
    private com.badlogic.gdx.graphics.g2d.b_2 font;
    private com.badlogic.gdx.f.a.b.f_2 label;
    private float pulseScale = 1.15f;
    private com.badlogic.gdx.f.a.b.n overlay;

    public HighlightedIcon(final PuzzleGame game, com.badlogic.gdx.graphics.b_2 normal,
            com.badlogic.gdx.graphics.b_2 glow, com.badlogic.gdx.graphics.b_2 fill,
            com.badlogic.gdx.f.a.b.a_2.a_3 style) {
        super(game.controller.buttonIcon, normal, style);
        badge = game.controller.badgeIcon;
        glowColor = glow;
        fillColor = fill;
        font = game.controller.badgeFont;
        overlay = new com.badlogic.gdx.f.a.b.n() {
            float ratio = 0.5f;

            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float c = batch.e();
                batch.a(com.badlogic.gdx.graphics.b_2.c);
                com.badlogic.gdx.graphics.g2d.l r = badge;
                // label is assigned further down, after the overlay exists. This only runs at draw
                // time, when label is already set.
                float x = label.a(1) - badge.d() * pulseScale * t() / 2 * ratio;
                float y = label.b(1) - badge.e() * pulseScale * u() / 2 * ratio;
                // Same two passes as LevelHighlight, with pulseScale 1.15. A 64-wide badge with
                // t() at 1 gives 64*1.15*0.5 = 36.8 outer and 32 inner.
                float w = badge.d() * pulseScale * t() * ratio;
                float h = badge.e() * pulseScale * u() * ratio;
                batch.a(r, x, y, w, h);
                batch.a(glowColor);
                r = badge;
                x = label.a(1) - badge.d() * t() / 2 * ratio;
                y = label.b(1) - badge.e() * u() / 2 * ratio;
                w = badge.d() * t() * ratio;
                h = badge.e() * u() * ratio;
                batch.a(r, x, y, w, h);
                batch.a(c);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                return badge.d();
            }

            @Override
            public float L() {
                return badge.e();
            }
        };
        overlay.W();
        com.badlogic.gdx.f.a.b.f_2.a_2 labelStyle = new com.badlogic.gdx.f.a.b.f_2.a_2(font, fillColor);
        // Empty text: the overlay draws the badge shapes whatever the label holds.
        label = new com.badlogic.gdx.f.a.b.f_2("", labelStyle);
        label.e(1);
        label.a(overlay.m() * 0.6f, overlay.n() / 2, 1);
        overlay.b(label);
        // Centres the overlay on the button and drops it below. Example: a button m() of 100 and
        // an overlay of 40, t() and u() at 1: x = 50 - 20 = 30, y = -0.7*40 = -28.
        overlay.a(m() * 0.5f - overlay.m() / 2 * overlay.t(), -overlay.n() * 0.7f * overlay.u());
        b(overlay);
    }
}
