/*
 * Shows a coin-reward overlay on top of whatever screen is current. showIfDue reads a stored day
 * from Prefs and may open the overlay. The constructor credits the coins at once, keeps the
 * current screen and builds and schedules the animated actors. render draws the kept screen, a
 * dimming rectangle, the stage and then a pooled particle effect. The `effect` field is set by a
 * Runnable at the end of the coins animation, drawn and released in render, and handled again in
 * onBackPressed, which returns to the kept screen.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.MonthCalendar;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyBonusScreen extends GameScreen2 {

    private Image coinsAnimationGroup;
    private Label titleLabel;
    private Label amountLabel;
    private Label label;
    private TextButton okLabel;
    private WidgetGroup panel;
    private float dimAlpha;
    private static boolean shown = false;
    private ShapeRenderer shapeRenderer;
    private ParticleEffectPool.PooledEffect effect;
    private ParticleEffectPool effectPool;
    /**
     * Returns true only when it has opened the overlay. It does nothing while `shown` is true,
     * while game.isVisible is set, or while GameSettings reports isHintCountNow.
     */
    public static boolean showIfDue(PuzzleGame game) {
        if (!shown && !game.isVisible && !GameSettings.getInstance().isHintCountNow()) {
            GregorianCalendar todayCal = new GregorianCalendar();
            MonthCalendar.CalendarDate today  = new MonthCalendar.CalendarDate();
            MonthCalendar.CalendarDate someDate = new MonthCalendar.CalendarDate();
            today.year = todayCal.get(Calendar.YEAR);
            // Calendar.MONTH is zero-based, so the stored month runs from 0 to 11 and is compared
            // in that form.
            today.month = todayCal.get(Calendar.MONTH);
            today.day = todayCal.get(Calendar.DAY_OF_MONTH);
            someDate.year = (int) Prefs.get("daily_bonus_y");
            someDate.month = (int) Prefs.get("daily_bonus_m");
            someDate.day = (int) Prefs.get("daily_bonus_d");

            // A stored component equal to -1 means no date is stored. In that case today's date is
            // written and the overlay is not opened.
            if (someDate.year != -1 && someDate.month != -1 && someDate.day != -1) {
                if (today.isBefore(someDate)) {

                    // The stored date is overwritten with today's before the screen is created, so
                    // the next call compares against this new value.
                    Prefs.put("daily_bonus_y", today.year);
                    Prefs.put("daily_bonus_m", today.month);
                    Prefs.put("daily_bonus_d", today.day);

                    // The screen must be built before changeScreen is called, because the
                    // constructor reads game.getScreen() as the screen to return to.
                    DailyBonusScreen dailyBonusScreen = new DailyBonusScreen(game, GameSettings.getInstance().getDailyPrize());
                    game.getScreen().changeScreen(dailyBonusScreen);
                    return true;
                }
            } else {
                // no date stored yet: only remember today
                Prefs.put("daily_bonus_y", today.year);
                Prefs.put("daily_bonus_m", today.month);
                Prefs.put("daily_bonus_d", today.day);
            }
        }
        return false;
    }
    private Actor bonusIcon;
    private int dollars;
    /**
     * Coins are credited as soon as the screen is constructed, not when OK is pressed. Leaving
     * through back or OK does not undo the credit.
     */
    public DailyBonusScreen(final PuzzleGame game, int dailyDollars) {
        super(game);
        GameSettings.getInstance().addCoins(dailyDollars);
        // The pool wraps game.controller.bonusEffect with an initial capacity of 1 and a maximum
        // of 2. Only the reward Runnable in layoutUi takes an effect from it.
        this.effectPool = new ParticleEffectPool(game.controller.bonusEffect, 1, 2);
        this.dollars = dailyDollars;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        // transparentBackground is set, and the screen current at construction time is kept,
        // because render draws that screen under this one every frame.
        transparentBackground = true;
        previousScreen = game.getScreen();
        // buildUi must run before layoutUi, because layoutUi places and animates the actors that
        // buildUi creates.
        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {

        // Each act call adds 0.3 to the icon's current value of v(), once per frame rather than
        // per second.
        bonusIcon = new Actor() {
            @Override
            public void a(float delta) {
                super.a(delta);
                g(v() + 0.3f);
            }

            @Override
            public void a(Batch batch, float parentAlpha) {
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.bonusIconRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());
            }
        };
        bonusIcon.c(game.controller.bonusIconRegion.d(), game.controller.bonusIconRegion.e());
        bonusIcon.d(bonusIcon.m() / 2f, bonusIcon.n() / 2f);

        // K() and L() are overridden to return values from panelRegion rather than from the
        // children. layoutUi uses them to place every child and the panel itself.
        panel = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                float oldPackedColor = batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.panelRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());
                batch.a(oldPackedColor);
                super.a(batch, parentAlpha);
            }

            // Both overrides read game.controller.panelRegion, so a different region changes the
            // panel's layout.
            @Override
            public float K() {
                return game.controller.panelRegion.d();
            }

            @Override
            public float L() {
                return game.controller.panelRegion.e();
            }
        };

        titleLabel = new Label(Texts.dailyBonusTitle, new Label.LabelStyle(game.controller.mainFont, Color.b));
        titleLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        titleLabel.e(1);

        // "+" is prepended to the amount: a prize of 50 shows as "+50", followed by the rewardUnit
        // label with a leading space.
        amountLabel = new Label("+" + dollars, new Label.LabelStyle(game.controller.mainFont, new Color(0.27450982f, 0.80784315f, 0.6745098f, 1.0f)));
        amountLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        amountLabel.e(1);

        label = new Label(" " + Texts.rewardUnit, new Label.LabelStyle(game.controller.mainFont, new Color(0.25882354f, 0.28235295f, 0.32156864f, 1.0f)));
        label.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        label.e(1);

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.a = new TextureRegionDrawable(game.controller.buttonRegion);
        buttonStyle.m = game.controller.mainFont;
        buttonStyle.n = Theme.buttonTextColor;
        buttonStyle.o = Theme.buttonTextPressedColor;

        okLabel = new TextButton(Texts.okText, buttonStyle);
        okLabel.c(true);
        okLabel.d(okLabel.m() / 2f, okLabel.n() / 2f);
        // Clicking runs onBackPressed first and then logs getScreenType().name() + "_btn_ok",
        // which here gives "DAILY_SCREEN_btn_ok".
        okLabel.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                onBackPressed();
                game.analytics.logEvent(getScreenType().name() + "_btn_ok");
            }

            // On touch down the button receives Theme.buttonTextPressedColor, and after touch up
            // it receives Theme.buttonTextColor. Both overrides call super so ClickListener keeps
            // its own press tracking.
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                okLabel.a(Theme.buttonTextPressedColor);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                okLabel.a(Theme.buttonTextColor);
            }
        });


        coinsAnimationGroup = new Image(game.controller.coinsRegion) {
            @Override
            public void a(Batch batch, float parentAlpha) {
                batch.a(1, 1, 1, w().L);
                super.a(batch, parentAlpha * w().L);
                // glow overlay fades in while the image is scaled above 1
                if (t() > 1.0f) {
                    batch.a(1, 1, 1, Math.min((t() - 1.0f) * 7.0f, 1.0f));
                    batch.a(game.controller.coinsGlowRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());
                }
                // The batch is given Color.c after drawing so the alpha set here does not leak
                // into later draws.
                batch.a(Color.c);
            }
        };
        coinsAnimationGroup.e(4);
        coinsAnimationGroup.d(coinsAnimationGroup.m() / 2f, 0);

    }

    @Override
    public void layoutUi() {

        panel.W();
        if (AppConfig.debugMode) {
            panel.f(0.6f);
        }

        HorizontalGroup labelsTable = new HorizontalGroup();
        labelsTable.c(true);
        labelsTable.b(amountLabel);
        labelsTable.b(label);
        labelsTable.W();

        // The title sits at 0.23 of L(), the amount row at half of L() and the OK button at 0.80
        // of L(), all centred at half of K().
        titleLabel.a(panel.K() / 2, panel.L() * 0.23f, 1);
        labelsTable.a(panel.K() / 2, panel.L() / 2, 1);
        okLabel.a(panel.K() / 2, panel.L() * 0.80f, 1);

        panel.b(okLabel);
        panel.b(titleLabel);
        panel.b(labelsTable);

        // The panel is centred on the screen using m() and n() scaled by t() and u(), then raised
        // by 30 before its entrance action moves it by -30.
        panel.a(screenWidth / 2f - panel.m() / 2f * panel.t(), screenHeight / 2f - panel.n() / 2f * panel.u() + 30f);

        // The icon is placed at the screen's horizontal centre and at the panel's l() before the
        // panel's action moves the panel.
        bonusIcon.a(screenWidth / 2f, panel.l(), 1);

        stage.b(bonusIcon);
        stage.b(panel);

        panel.b(1, 1, 1, 0);
        panel.a(Actions.a(
                Actions.b(
                        Actions.b(0, -30, 0.3f, Interpolation.G),
                        Actions.b(0.3f)

                ),
                Actions.a(
                        new Runnable() {
                            @Override
                            public void run() {
                                coinsAnimationGroup.a(panel.K() / 2f, 0, 4);
                                panel.b(coinsAnimationGroup);
                                titleLabel.x();
                            }
                        }
                )

        ));

        titleLabel.b(1, 1, 1, 0);
        // The three labels share the same 0.1333 and 0.4 timings, so the title, amount and unit
        // animate together.
        titleLabel.a(Actions.a(
                Actions.c(0.1333f),
                Actions.c(Actions.b(0.4f))
        ));
        amountLabel.b(1, 1, 1, 0);
        amountLabel.a(Actions.a(
                Actions.c(0.1333f),
                Actions.c(Actions.b(0.4f))
        ));
        label.b(1, 1, 1, 0);
        label.a(Actions.a(
                Actions.c(0.1333f),
                Actions.c(Actions.b(0.4f))
        ));

        coinsAnimationGroup.f(0.5f);
        coinsAnimationGroup.b(1, 1, 1, 0);
        // In the final stage the coins image goes from 0.62 through 1.2 and 0.95 to 1.0. While the
        // value is above 1, the glow overlay from buildUi is visible.
        coinsAnimationGroup.a(Actions.a(
                Actions.b(
                        Actions.a(panel.K() / 2f, 0, 2, 0.13f),
                        Actions.b(0.13f),
                        Actions.b(0.62f, 0.62f, 0.13f)
                ),
                Actions.b(
                        Actions.a(panel.K() / 2f, 0, 1, 0.23f),
                        Actions.b(1.2f, 1.2f, 0.23f),
                        Actions.a(new Runnable() {
                            @Override
                            public void run() {
                                // The effect is placed at the bonus icon's coordinates and started
                                // alongside the reward sound. render draws the effect stored in
                                // this field until it is released.
                                effect = effectPool.c();
                                effect.a(bonusIcon.a(1), bonusIcon.b(1));
                                effect.a();
                                SoundPlayer.play(SoundPlayer.rewardSound);
                            }
                        })
                ),
                Actions.c(
                        Actions.b(0.95f, 0.95f, 0.15f)
                ),
                Actions.b(1.0f, 1.0f, 0.1f)

        ));

        bonusIcon.b(1, 1, 1, 0);
        bonusIcon.f(0.2f);
        bonusIcon.a(Actions.a(
                Actions.c(0.5f),
                Actions.b(
                        Actions.b(1f, 1f, 0.2f),
                        Actions.b(0.2f))
        ));

        okLabel.f(0.9f);
        okLabel.a(new Color(1, 1, 1, 0));
        // The OK button is the last element to start. Its 0.466 value begins after the labels'
        // 0.1333 and before the bonus icon's 0.5.
        okLabel.a(Actions.a(
                Actions.c(0.466f),
                Actions.b(Actions.b(0.3f), Actions.b(1, 1, 0.3f))
        ));

    }

    @Override
    public void render(float delta) {

        // The kept screen is rendered first, so the dimming rectangle and this stage are drawn
        // over it.
        previousScreen.render(delta);
        camera.a();
        batch.a(camera.f);

        shapeRenderer.a(camera.f);

        // The dim is eased toward 0.5 with a factor of 0.1 on each frame, so how fast it darkens
        // depends on frame rate. Once it reaches 0.49 it is fixed at exactly 0.5.
        if (dimAlpha < 0.49f) {
            dimAlpha = Interpolation.h.a(dimAlpha, 0.5f, 0.1f);
        } else {
            dimAlpha = 0.5f;
        }

        // 3042 = GL_BLEND
        Gdx.g.glEnable(3042);
        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0, 0, 0, dimAlpha);
        shapeRenderer.b(0, 0, screenWidth, screenHeight);
        shapeRenderer.e();
        Gdx.g.glDisable(3042);

        stage.a(delta);
        stage.a();
        batch.a();
        // The effect is drawn after the stage, inside the same batch pass. It is freed once it
        // completes and let go, so it is not drawn again.
        if (effect != null && !effect.e()) {
            effect.a(batch, Gdx.b.f());
            if (effect.e()) {
                effect.b();
                effect = null;
            }
        }
        batch.b();
    }

    @Override
    public boolean onBackPressed() {

        // If the reward Runnable has stored an effect, it is handled before the sound is stopped
        // and control returns to the kept screen.
        if (effect != null) {
            effect.g();
        }
        SoundPlayer.stop();
        changeScreen(previousScreen);
        // The method always returns false after switching back to the screen stored at
        // construction.
        return false;
    }

    @Override
    public GameScreen2.ScreenType getScreenType() {
        return GameScreen2.ScreenType.DAILY_SCREEN;
    }
}
