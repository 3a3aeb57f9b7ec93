/*
 * Button that paints its icon centred on its a(1) and b(1), before its own drawing. It uses the
 * dimmed copy of the colour while H() is true and the normal copy otherwise. HighlightedIcon
 * extends it, and the value read from batch.e() is restored after the icon is drawn.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

public class TintedIcon extends Button {
    protected TextureRegion icon;
    private Color normalColor;
    private Color dimmedColor;

    public TintedIcon(TextureRegion icon, Color color,
            Button.ButtonStyle style) {
        super(style);
        this.icon = icon;
        normalColor = color.d();
        // dimmedColor is derived through a(0.6f) on a fresh Color, with its L component then
        // forced to 1.
        dimmedColor = new Color(color).a(0.6f);
        dimmedColor.L = 1;
    }

    @Override
    public void a(Batch batch, float parentAlpha) {
        float c = batch.e();
        if (H()) {
            batch.a(dimmedColor);

        } else {
            batch.a(normalColor);
        }
        batch.a(icon, a(1) - icon.d() / 2,
                b(1) - icon.e() / 2);
        // Passing back the saved batch.e() value keeps the chosen tint away from super's drawing
        // and from later actors.
        batch.a(c);
        super.a(batch, parentAlpha);
    }
}
