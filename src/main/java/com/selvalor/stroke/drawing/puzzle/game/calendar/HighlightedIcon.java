/*
 * Builds a TintedIcon with a badge overlay. A child WidgetGroup paints the controller's badgeIcon
 * twice around the reference point of an initially empty Label on every draw: first at pulseScale
 * size with Color.c, then at plain size with glowColor. It then draws the label, which uses
 * badgeFont and fillColor. The constructor sets up the overlay and label once, and after that the
 * scene graph draws them.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;

public class HighlightedIcon extends TintedIcon {
    private TextureRegion badge;
    private Color glowColor;
    private Color fillColor;
    private BitmapFont font;
    private Label label;
    private float pulseScale = 1.15f;
    private WidgetGroup overlay;

    public HighlightedIcon(final PuzzleGame game, Color normal,
            Color glow, Color fill,
            Button.ButtonStyle style) {
        super(game.controller.buttonIcon, normal, style);
        badge = game.controller.badgeIcon;
        glowColor = glow;
        fillColor = fill;
        font = game.controller.badgeFont;
        // This draw reads the label field, which is only assigned further down the constructor, so
        // it depends on no draw happening before construction ends.
        overlay = new WidgetGroup() {
            float ratio = 0.5f;

            @Override
            public void a(Batch batch, float parentAlpha) {
                float c = batch.e();
                batch.a(Color.c);
                TextureRegion r = badge;
                // Both copies are centred on label.a(1) and label.b(1) by taking half the width
                // and height off. With ratio 0.5 and pulseScale 1.15, the outer copy spans 0.575
                // times badge.d() times t(), and the inner copy spans 0.5 times that product.
                float x = label.a(1) - badge.d() * pulseScale * t() / 2 * ratio;
                float y = label.b(1) - badge.e() * pulseScale * u() / 2 * ratio;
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
                // The value saved from batch.e() is passed back before super draws the label, so
                // the colour changes above stay inside this method.
                batch.a(c);
                super.a(batch, parentAlpha);
            }

            // K() and L() report the badge's unscaled d() and e(), which the label placement below
            // is based on.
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
        Label.LabelStyle labelStyle = new Label.LabelStyle(font, fillColor);
        label = new Label("", labelStyle);
        label.e(1);
        // The label sits at 0.6 of overlay.m() and half of overlay.n(), so its reference point,
        // and with it both badge copies, falls right of centre.
        label.a(overlay.m() * 0.6f, overlay.n() / 2, 1);
        overlay.b(label);
        overlay.a(m() * 0.5f - overlay.m() / 2 * overlay.t(), -overlay.n() * 0.7f * overlay.u());
        b(overlay);
    }
}
