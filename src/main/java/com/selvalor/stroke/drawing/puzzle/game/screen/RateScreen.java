/*
 * Rate prompt drawn over the screen that was current when it was built. Each frame it renders that
 * screen, dims it with a black rectangle whose alpha eases toward 0.5, then draws its own stage: a
 * panel holding two labels and two buttons. resolveRateAction is a static counter kept in Prefs
 * that returns NONE, RATE or NATIVE_RATE. The constructor calls buildUi before layoutUi because
 * layout places the widgets built there and gives them staggered entrance actions. Both buttons
 * and the back key return to previousScreen through onBackPressed.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.Utils;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;

public class RateScreen extends GameScreen2
{
    enum RateAction { NONE, RATE, NATIVE_RATE }

    private WidgetGroup panel;

    private float dimAlpha;

    private Label upperIcon;
    private Label lowerIcon;
    private TextButton rateButton;
    private TextButton laterButton;

    /**
     * Each RateScreen owns its own ShapeRenderer, used only for the dim rectangle in render.
     */
    private ShapeRenderer shapeRenderer = new ShapeRenderer();

    // resolve when the app should display rate my app
    public static RateAction resolveRateAction(PuzzleGame game)
    {
        // When rating is disabled, NONE is returned before the counter is read or written.
        if (Utils.Prefs.isRateDisabled())
        {
            return RateAction.NONE;
        }

        long count = Utils.Prefs.getLong("rate_count");
        // A stored -1 starts the first cycle with rate_next 3. The count goes from -1 to 0 on this
        // call, then to 1, 2 and 3 on the following calls, so the fourth call prompts. After that
        // the count resets to 0 and rate_next becomes 10, so every tenth call prompts.
        if (count == -1)
        {
            Utils.Prefs.putLong("rate_next", 3);
        }

        // increase the number;
        count++;

        boolean askUser = false;
        if (count == Utils.Prefs.getLong("rate_next"))
        {
            count = 0;
            Utils.Prefs.putLong("rate_next", 10);
            askUser = true;
        }
        Utils.Prefs.putLong("rate_count", count);

        // Both prompt results set "is_not_first". They differ only in whether game.analytics
        // reports native rating support.
        if (askUser)
        {
            if (game.analytics.supportsNativeRate())
            {
                Utils.Prefs.putBoolean("is_not_first", true);
                return RateAction.NATIVE_RATE;
            }
            else
            {
                Utils.Prefs.putBoolean("is_not_first", true);
                return RateAction.RATE;
            }
        }
        else
        {
            return RateAction.NONE;
        }
    }

    public RateScreen(PuzzleGame game)
    {
        super(game);
        shapeRenderer.a(true);

        transparentBackground = true;
        // previousScreen is taken from game.getScreen() here, so this screen must be built while
        // the screen it covers is still current; render draws that screen first every frame.
        previousScreen = game.getScreen();

        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi()
    {
        panel = new WidgetGroup()
        {
            @Override
            public void a(Batch batch, float parentAlpha)
            {
                float prevAlpha = batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);

                // The panel paints game.controller.backgroundRegion with its own transform values
                // and alpha times parentAlpha. It then writes back the value it read from
                // batch.e() and lets super draw the children on top.
                batch.a(
                        game.controller.backgroundRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());

                batch.a(prevAlpha);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K()
            {
                // K and L report the background region's d() and e(), and layoutUi places every
                // child as a fraction of these two values.
                return game.controller.backgroundRegion.d();
            }

            @Override
            public float L()
            {
                return game.controller.backgroundRegion.e();
            }
        };

        upperIcon = new Label(Texts.rateHeadline,
                new Label.LabelStyle(game.controller.font, Color.c));
        upperIcon.d(upperIcon.m() / 2, upperIcon.n() / 2);
        // 1 = centered
        upperIcon.e(1);

        lowerIcon = new Label(Texts.rateSubtext,
                new Label.LabelStyle(game.controller.smallFont, Color.b));
        lowerIcon.d(lowerIcon.m() / 2, lowerIcon.n() / 2);
        lowerIcon.e(1);

        TextButton.TextButtonStyle button1style = new TextButton.TextButtonStyle();
        button1style.a = new TextureRegionDrawable(game.controller.buttonRegion);
        button1style.m = game.controller.font;
        button1style.n = Theme.fontColor;
        button1style.o = Theme.fontDownColor;
        rateButton = new TextButton(Texts.rateButtonText, button1style);
        rateButton.c(true);
        rateButton.d(rateButton.m() / 2, rateButton.n() / 2);
        rateButton.a(new ClickListener()
        {
            @Override
            public void b(InputEvent event, float x, float y)
            {
                // Passes PuzzleGame.storeUrl to Gdx.f.a, records the rating, logs
                // RATE_SCREEN_btn_rate, then leaves through onBackPressed, which also calls
                // Utils.SoundPlayer.play.
                Gdx.f.a(PuzzleGame.storeUrl);
                Utils.Prefs.setRated(true);
                game.analytics.logEvent(getScreenType().name() + "_btn_rate");
                onBackPressed();
            }

            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button)
            {
                // On press the rate button switches to Theme.fontDownColor, and after release it
                // switches back to Theme.fontColor. The later button has no such overrides and
                // only has its style colors.
                rateButton.a(Theme.fontDownColor);

                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button)
            {
                super.b(event, x, y, pointer, button);
                rateButton.a(Theme.fontColor);

            }
        });

        TextButton.TextButtonStyle button2style = new TextButton.TextButtonStyle();
        button2style.m = game.controller.smallFont;
        button2style.n = Theme.laterFontColor;
        button2style.o = Theme.laterFontDownColor;
        laterButton = new TextButton(Texts.laterButtonText, button2style);
        laterButton.a(new ClickListener()
        {
            @Override
            public void b(InputEvent event, float x, float y)
            {
                // The event is logged after onBackPressed has switched back, but getScreenType
                // still returns RATE_SCREEN, so the event name does not change.
                onBackPressed();
                game.analytics.logEvent(getScreenType().name() + "_btn_later");
            }
        });
        laterButton.d(laterButton.m() / 2, laterButton.n() / 2);

    }

    @Override
    public void layoutUi()
    {
        panel.W();

        if (AppConfig.debugMode)
        {
            panel.f(0.6f);
        }

        HorizontalGroup lowerArea = new HorizontalGroup();
        lowerArea.c(true);
        lowerArea.b(lowerIcon);

        lowerArea.W();

        // alignment: 1 = center, 2 = top
        upperIcon.a(panel.K() / 2, panel.L() * 0.13f, 1);
        // Vertical positions are fractions of panel.L(). With an L of 1000, the headline sits at
        // 130, the subtext row at 400 and the rate button at 650, while the later button sits at L
        // minus its own height.
        lowerArea.a(panel.K() / 2, panel.L() * 0.4f, 1);

        rateButton.a(panel.K() / 2, panel.L() * 0.65f, 1);
        laterButton.a(panel.K() / 2, panel.L() -laterButton.n(), 2);

        panel.b(rateButton);
        panel.b(laterButton);
        panel.b(upperIcon);
        panel.b(lowerArea);

        stage.b(panel);

        panel.b(1, 1, 1, 0);

        // The +30 on the vertical position goes with the 0, -30 arguments of the panel action
        // below, so change both together.
        panel.a(
                baseWidth / 2 - panel.m() / 2 * panel.t(),
                baseHeight / 2 - panel.n() / 2 * panel.u() + 30
        );

        panel.a(
                Actions.b(
                        Actions.b(
                                Actions.b(0, -30, 0.3f, Interpolation.G),
                                Actions.b(0.3f)
                        )
                )
        );

        upperIcon.b(1, 1, 1, 0);
        upperIcon.a(
                Actions.a(
                        Actions.c(0.1333f),
                        Actions.c(Actions.b(0.4f))
                )
        );

        lowerIcon.b(1, 1, 1, 0);
        lowerIcon.a(
                Actions.a(
                        Actions.c(0.1333f),
                        Actions.c(Actions.b(0.4f))
                )
        );

        // The buttons' Actions.c arguments, 0.466 and 0.6, are larger than the labels' 0.1333,
        // which staggers the buttons after the labels.
        rateButton.f(0.9f);
        rateButton.a(new Color(1, 1, 1, 0));
        rateButton.a(
                Actions.a(
                        Actions.c(0.466f),
                        Actions.b(
                                Actions.b(0.3f),
                                Actions.b(1, 1, 0.3f)
                        )
                )
        );

        laterButton.f(0.9f);
        laterButton.a(new Color(1, 1, 1, 0));
        laterButton.a(
                Actions.a(
                        Actions.c(0.6f),
                        Actions.b(
                                Actions.b(0.3f),
                                Actions.b(1, 1, 0.3f)
                        )
                )
        );
    }

    @Override
    public void a(float delta)
    {
        // previousScreen renders first, including its own clear unless it is transparent, so the
        // prompt sits on a current frame of that screen.
        previousScreen.a(delta);

        shapeRenderer.a(camera.f);
        // dimAlpha starts at 0 and moves toward 0.5 through Interpolation.h with 0.1 each frame.
        // Once it reaches 0.49 it is set to exactly 0.5.
        if (dimAlpha < 0.49f)
        {
            dimAlpha = Interpolation.h.a(dimAlpha, 0.5f, 0.1f);
        }
        else
        {
            dimAlpha = 0.5f;
        }

        // GL_BLEND
        Gdx.g.glEnable(3042);
        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        // The dim rectangle covers the whole virtual area in black at dimAlpha. It is drawn after
        // previousScreen and before super.a, so the covered screen is dimmed and this screen's
        // panel is not.
        shapeRenderer.a(0, 0, 0, dimAlpha);

        // draw transparent background
        shapeRenderer.b(0, 0, baseWidth, baseHeight);
        shapeRenderer.e();
        Gdx.g.glDisable(3042);

        super.a(delta);
    }

    @Override
    public boolean onBackPressed()
    {
        Utils.SoundPlayer.play();
        changeScreen(previousScreen);
        // Returning false means the stage's back key release does not go on to call Gdx.a.d()
        // after switching back.
        return false;
    }

    @Override
    public ScreenType getScreenType()
    {
        return ScreenType.RATE_SCREEN;
    }

}
