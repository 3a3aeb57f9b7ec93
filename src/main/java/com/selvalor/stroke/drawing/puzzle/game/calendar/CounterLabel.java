/*
 * Displays a number beside the counter icon, stored in count and mirrored into an inner Label. The
 * Label's own a(Batch, float) override paints the badge region twice before its normal output: a
 * copy scaled by scale under Color.c, then a natural-size copy under highlightColor, both centred
 * on the label. setCount and the periodic a(float) override are what change the label afterwards.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button.ButtonStyle;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.ads.AdManager;

public class CounterLabel extends TintedIcon {
    private TextureRegion region;
    private Label label;
    private int count;
    private Color highlightColor;
    private Color textColor;
    private BitmapFont font;
    private AdManager adManager;
    float elapsed;
    /**
     * Multiplier for the backdrop copy of the badge; 1.15 makes it 15% larger on each axis than
     * the highlight copy.
     */
    private float scale = 1.15f;

    public CounterLabel(PuzzleGame screen, Color tintColor, Color highlightColor, Color textColor, ButtonStyle checkArrowStyle) {
        super(screen.controller.counterIcon, tintColor, checkArrowStyle);

        adManager = screen.adManager;
        this.region = screen.controller.badgeRegion;
        this.highlightColor = highlightColor;
        this.textColor = textColor;
        this.font = screen.controller.counterFont;

        Label.LabelStyle labelStyle = new Label.LabelStyle(font, textColor);

        // count still holds its default 0 here, so the label starts out as "0".
        label = new Label("" + count, labelStyle) {
            @Override
            public float K() {
                return region.d();
            }

            @Override
            public float L() {
                return region.e();
            }

            @Override
            public void a(Batch batch, float parentAlpha) {
                // The value read here is handed back through batch.a after both region calls and
                // before super.a runs.
                float c = batch.e();

                batch.a(Color.c);

                // enlarged backdrop behind the badge
                batch.a(region, label.a(1) - region.d() * scale * t() / 2,
                        label.b(1) - region.e() * scale * u() / 2,
                        region.d() * scale * t(),
                        region.e() * scale * u());

                batch.a(highlightColor);
                // Same centre as the backdrop, without scale. With d() of 40, t() of 1 and scale
                // 1.15, the backdrop spans 46 starting 23 left of label.a(1), and this copy spans
                // 40 starting 20 left.
                batch.a(region, label.a(1) - region.d() * t() / 2, label.b(1) - region.e() * u() / 2,
                                         region.d() * t(), region.e() * u());

                batch.a(c);

                super.a(batch, parentAlpha);
            }
        };

        label.e(1);
    }

    @Override
    public void a(float delta) {
        super.a(delta);

        elapsed += delta;

        // elapsed restarts at 0 each time it passes 1, so the zero-count check runs once per
        // interval rather than on every call.
        if (elapsed > 1) {
            elapsed = 0;

            // While count is zero the label is given "AD", whatever isAdVisible returns.
            if (count == 0) {
                if (adManager.isAdVisible()) {
                    label.a("AD");
                }
                else {
                    label.a("AD");
                }
            }
        }
    }

    public void addLabel() {
        b(label);
        // Places the label at 90% of icon.d() and 10% of icon.e() with alignment argument 1;
        // a(Group) repeats this call.
        label.a(icon.d() * 0.9f, icon.e() * 0.1f, 1);
    }

    public void removeLabel() {
        label.a();
    }

    public void setCount(int count) {

        // Negative input is clamped, so setCount(-3) stores 0 and the label gets "0".
        this.count = Math.max(count, 0);

        label.a(this.count + "");

        label.f(0.5f);
        label.a(Actions.a(
                Actions.b(1.1f, 1.1f, 0.125f),
                Actions.b(1.0f, 1.0f, 0.0833f)
        ));
    }

    @Override
    protected void a(Group parent) {
        super.a(parent);

        // label stays null until the constructor body assigns it, so this override can run before
        // then without positioning anything.
        if (label != null)
            label.a(icon.d() * 0.9f, icon.e() * 0.1f, 1);
    }
}
