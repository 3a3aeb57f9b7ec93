package com.selvalor.stroke.drawing.puzzle.game.calendar;

/**
 * Icon drawn centred on the button, using dimmedColor while H() is true and normalColor otherwise.
 */
public class TintedIcon extends com.badlogic.gdx.f.a.b.a_2 {
    protected com.badlogic.gdx.graphics.g2d.l icon;
    private com.badlogic.gdx.graphics.b_2 normalColor;
    private com.badlogic.gdx.graphics.b_2 dimmedColor;

    public TintedIcon(com.badlogic.gdx.graphics.g2d.l icon, com.badlogic.gdx.graphics.b_2 color,
            com.badlogic.gdx.f.a.b.a_2.a_3 style) {
        super(style);
        this.icon = icon;
        normalColor = color.d();
        dimmedColor = new com.badlogic.gdx.graphics.b_2(color).a(0.6f);
        dimmedColor.L = 1;
    }

    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        float c = batch.e();
        if (H()) {
            batch.a(dimmedColor);

        } else {
            batch.a(normalColor);
        }
        batch.a(icon, a(1) - icon.d() / 2,
                b(1) - icon.e() / 2);
        // Restores the value saved before tinting, so super.a and later actors don't inherit the
        // tint.
        batch.a(c);
        super.a(batch, parentAlpha);
    }
}
