/*
 * Shows a popup over the screen that was active when it was built, offering to watch an ad for a
 * hint or to skip it. The constructor stores the texts, creates a ShapeRenderer and captures
 * game.getScreen() as previousScreen, then runs buildUi before layoutUi, because layoutUi measures
 * and arranges the widgets that buildUi creates. Each frame, render draws previousScreen, then a
 * black overlay whose alpha climbs to 0.5, then this screen's own stage. Either button first
 * returns to previousScreen and only then calls the subclass's onHintWatched or onHintSkipped.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

public abstract class RewardedHintScreen extends GameScreen2 {
    /**
     * Root popup actor whose drawn background and reported size come from
     * game.controller.popupBackground; the title and the button column are positioned relative to
     * it.
     */
    private WidgetGroup panel;

    private Label titleLabel;
    private Label bodyLabel;
    private TextButton watchAdButton;
    private TextButton skipButton;
    private String bodyText;
    private String titleText;
    private ShapeRenderer shapeRenderer;

    /**
     * Overlay alpha, starting at the field default of 0 and kept between 0 and 0.5 by render.
     */
    private float fadeAlpha;

    public RewardedHintScreen(final PuzzleGame game, String titleText, String bodyText) {
        super(game);
        this.bodyText = bodyText;
        this.titleText = titleText;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);

        transparentBackground = true;

        // Read before this screen is made current, so it holds the screen underneath; render draws
        // it every frame and both buttons return to it.
        previousScreen = game.getScreen();

        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {
        panel = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                final float alpha = batch.e();

                batch.a(1f, 1f, 1f, this.w().L * parentAlpha);
                batch.a(game.controller.popupBackground, k(), l(), r(), s(), m(), n(), t(), u(), v());

                batch.a(alpha);

                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                return titleLabel == null ? game.controller.popupBackground.d() : (titleLabel.m() > game.controller.popupBackground.d() ? titleLabel.m() : game.controller.popupBackground.d());
            }

            @Override
            public float L() {
                return game.controller.popupBackground.e();
            }
        };


        titleLabel = new Label(titleText, new Label.LabelStyle(game.controller.titleFont, Color.c));
        titleLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        titleLabel.e(Align.center);

        bodyLabel = new Label(bodyText, new Label.LabelStyle(game.controller.textFont, Color.b)) {
            @Override
            public float K() {
                // Width is 90% of the panel width (a 600 panel gives 540), which leaves a margin
                // for the wrapped body text.
                return panel.K() * 0.9f;
            }
        };
        bodyLabel.c(true);
        bodyLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        bodyLabel.e(Align.center);

        TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
        btnStyle.a = new TextureRegionDrawable(game.controller.buttonBackground);
        btnStyle.m = game.controller.titleFont;
        btnStyle.n = Theme.watchAdColor;
        btnStyle.o = Theme.watchAdPressedColor;
        watchAdButton = new TextButton(Texts.watchAd, btnStyle);
        watchAdButton.c(true);
        watchAdButton.d(watchAdButton.m() / 2f, watchAdButton.n() / 2f);
        watchAdButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                // onBackPressed runs before the analytics event and the subclass callback, so
                // onHintWatched executes after the switch back to previousScreen.
                onBackPressed();
                game.analytics.logEvent("get_hint_from_rewarded_btn_yes");
                onHintWatched();
            }

            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                // The boolean overload that takes pointer and button switches to the pressed
                // colour, and the void overload below restores Theme.watchAdColor, so the pressed
                // colour lasts only while the button is held.
                watchAdButton.a(Theme.watchAdPressedColor);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                watchAdButton.a(Theme.watchAdColor);
            }
        });

        TextButton.TextButtonStyle swipeBackStyle = new TextButton.TextButtonStyle();
        swipeBackStyle.m = game.controller.textFont;
        swipeBackStyle.n = Theme.skipColor;
        swipeBackStyle.o = Theme.skipPressedColor;

        skipButton = new TextButton(Texts.skip, swipeBackStyle);

        skipButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                // Same order as the watch button: return to previousScreen, log, then notify the
                // subclass.
                onBackPressed();
                game.analytics.logEvent("get_hint_from_rewarded_btn_no");
                onHintSkipped();
            }
        });

        skipButton.d(skipButton.m() / 2f, skipButton.n() / 2f);
    }

    public abstract void onHintWatched();

    public abstract void onHintSkipped();

    @Override
    public void layoutUi() {
        panel.W();

        if (AppConfig.debugMode) {
            panel.f(0.6f);
        }

        // The column may use 76% of the panel height; whatever the three widgets leave over is
        // split into six equal gaps, e.g. height 500 gives 380, and widgets of 100, 80 and 60
        // leave 140, so each gap is about 23.3.
        float maxHeight = panel.L() * 0.76f;
        float remainHeight = maxHeight - skipButton.n() - watchAdButton.n() - bodyLabel.n();

        float padders = remainHeight / 6f;

        VerticalGroup center = new VerticalGroup();
        center.I();
        center.b(bodyLabel);
        center.b(watchAdButton);
        center.b(skipButton);

        // The same gap value is passed to all three calls, so the spacing stays even whatever the
        // panel height.
        center.i(padders);
        center.k(padders);
        center.j(padders);

        center.W();
        center.c(true);

        // The title is centred at 13% of the panel height and the column at 62%, both centred
        // horizontally.
        titleLabel.a(panel.K() / 2f, panel.L() * 0.13f, Align.center);
        center.a(panel.K() / 2f, panel.L() * 0.62f, Align.center);

        panel.b(titleLabel);
        panel.b(center);

        // Centres the panel on the base resolution, taking its scale into account, then adds 30 to
        // y; the entry action below is built with a y argument of -30.
        panel.a(baseWidth / 2f - (panel.m() / 2f) * panel.t(), baseHeight / 2f - (panel.n() / 2f) * panel.u() + 30f);

        stage.b(panel);

        // Every animated actor is given a last colour component of 0 here, before its action is
        // attached, and is brought in by that action.
        panel.b(1f, 1f, 1f, 0f);
        panel.a(Actions.b(
                Actions.b(Actions.b(0, -30f, 0.3f, Interpolation.G),
                        Actions.b(0.3f)
                )));

        // The title and body use the same first argument, 0.1333, and the watch and skip buttons
        // use 0.466 and 0.6, so the four entrances are staggered in that order.
        titleLabel.b(1f, 1f, 1f, 0f);
        titleLabel.a(Actions.a(Actions.c(0.1333f), Actions.c(Actions.b(0.4f))));

        bodyLabel.b(1f, 1f, 1f, 0f);
        bodyLabel.a(Actions.a(Actions.c(0.1333f), Actions.c(Actions.b(0.4f))));

        watchAdButton.f(0.9f);
        watchAdButton.a(new Color(1f, 1f, 1f, 0f));
        watchAdButton.a(Actions.a(
                Actions.c(0.466f),
                Actions.b(
                        Actions.b(0.3f),
                        Actions.b(1f, 1f, 0.3f)
                )));

        skipButton.f(0.9f);
        skipButton.a(new Color(1f, 1f, 1f, 0f));
        skipButton.a(Actions.a(
                Actions.c(0.6f),
                Actions.b(
                        Actions.b(0.3f),
                        Actions.b(1f, 1f, 0.3f)
                )));

    }

    @Override
    public void render(float delta) {

        // The underlying screen is drawn first, because transparentBackground is set and this
        // popup only covers part of it.
        previousScreen.render(delta);

        shapeRenderer.a(camera.f);

        // Fade in a dimming overlay over the previous screen
        if (fadeAlpha < 0.49f) {
            // Below 0.49 the value is moved toward 0.5 with factor 0.1 each frame; from 0.49 on it
            // is fixed at exactly 0.5, so the overlay stops changing.
            fadeAlpha = Interpolation.h.a(fadeAlpha, 0.5f, 0.1f);
        } else {
            fadeAlpha = 0.5f;
        }

        // Blending is turned on only around the overlay rectangle, which covers the whole base
        // area, and is turned off again before the stage is drawn.
        Gdx.g.glEnable(Gdx.g.GL_BLEND);

        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0f, 0f, 0f, fadeAlpha);
        shapeRenderer.b(0, 0, baseWidth, baseHeight);

        shapeRenderer.e();

        Gdx.g.glDisable(Gdx.g.GL_BLEND);

        super.render(delta);
    }

    @Override
    public boolean onBackPressed() {
        // Plays the sound on every exit, including the two button exits, because both buttons call
        // this method.
        SoundPlayer.play();
        changeScreen(previousScreen);
        // Returns false after switching screens.
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SHOW_REWARDED_SCREEN;
    }
}
