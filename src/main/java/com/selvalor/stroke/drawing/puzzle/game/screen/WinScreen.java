/*
 * Shows the level-complete popup over the screen that was active when it opened, and records the
 * player's progress. The constructor picks the ad or plain frame art from PuzzleGame.hasRoomForAds
 * and then calls buildUi before layoutUi, because layoutUi positions and queues animations on the
 * actors that buildUi creates. It then writes the solved flag, any pack unlock and the last-played
 * level to Prefs. Each render draws the previous screen, then a black dimming rectangle, then this
 * screen's stage. Leaving through the continue button or onBackPressed switches screens, disposes
 * the ShapeRenderer and may be followed by a RateScreen.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RepeatAction;
import com.badlogic.gdx.scenes.scene2d.actions.RotateByAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

public class WinScreen extends GameScreen2 {
    private WidgetGroup panel;
    private Label titleLabel;
    private TextButton continueButton;
    private TextButton levelSelectButton;
    private WidgetGroup badgeGroup;
    private Image starImage;
    private Actor glowActor;
    private ParticleEffectPool.PooledEffect starAnimation;
    private Image spinnerImage;
    private NinePatchDrawable frameDrawable;
    private TextureRegion frameRegion;
    private ParticleEffectPool sparkleAnimation;
    /**
     * The finished level; it decides the Prefs keys written, the next screen and whether the
     * level-select button is shown.
     */
    private Puzzle levelInfo;
    /**
     * When true, the badge uses the coin art, shows the win price and awards coins; when false,
     * the badge art is swapped for the done art at the end of its animation.
     */
    private boolean compactLayout;
    private ShapeRenderer shapeRenderer;
    /**
     * Starts at 0 and is raised by render toward 0.5, the alpha of the black overlay drawn over
     * the previous screen.
     */
    private float dimAlpha;

    public WinScreen(PuzzleGame game, Puzzle levelInfo) {
        super(game);
        // These branches only clear the static flag and never set it to true, so a false value
        // left by an earlier screen stays false.
        if(game.isVisible)
        {
            PuzzleGame.hasRoomForAds=false;

        }
        else if(!game.adManager.hasVisibleAds())
        {
            PuzzleGame.hasRoomForAds=false;
        }

        // The flag chosen above picks both the frame and the title art, so the two always come
        // from the same set.
        if (PuzzleGame.hasRoomForAds) {
            frameDrawable = game.controller.adPanelFrame;
            frameRegion = game.controller.adTitleRegion;
        } else {
            frameDrawable = game.controller.panelFrame;
            frameRegion = game.controller.titleRegion;

        }
        // A pool of the shared sparkle effect, with an initial capacity of 1 and a maximum of 2;
        // layoutUi obtains one effect from it when the badge lands.
        sparkleAnimation = new ParticleEffectPool(game.controller.sparkleEffect, 1, 2);
        this.levelInfo = levelInfo;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        transparentBackground = true;
        // Captured before this screen is shown; render draws it every frame underneath, and the
        // badge Runnable checks its type before awarding coins.
        previousScreen = game.getScreen();
        buildUi();
        layoutUi();
        // For pack 2, level 4 the key is "level_solved_2_4"; it is written every time the level is
        // won.
        Prefs.putBoolean("level_solved_" + levelInfo.getPackIndex() + "_" + levelInfo.getLevelIndex(), true);
        // With 20 levels, index 19 gives 20 >= 20, so pack 3's key "levelpack_open_3" is set when
        // the player is in pack 2; the "animation" value is written only the first time that pack
        // opens, so replaying the last level does not set it again.
        if ((levelInfo.getLevelIndex() + 1)>= levelInfo.getLevelCount()) {
            if (!Prefs.getBoolean("levelpack_open_" + (levelInfo.getPackIndex() + 1))) {
                Prefs.putBoolean("levelpack_open_" + (levelInfo.getPackIndex() + 1), true);
                Prefs.putInteger("animation", (levelInfo.getPackIndex() + 1));
            }
        }
        // Daily puzzles leave the last-played pack and level untouched.
        if (!levelInfo.isDaily()) {
            Prefs.putInteger("last_lp", levelInfo.getPackIndex());
            Prefs.putInteger("last_lv", levelInfo.getLevelIndex());
        }

    }

    @Override
    public void trackScreenView() {
        super.trackScreenView();
        // Ad manager calls are skipped when there is no ad manager; the event name "game_complete"
        // tags this interstitial request.
        if (game.adManager != null) {
            game.adManager.tryShowInterstitial("game_complete");
        }
        game.analytics.logEvent("win_screen_shown", null, false);
    }

    @Override
    public void buildUi() {
        // Draws the shared glow region with its own transform values; each update runs the base
        // update first and then adds 0.3 to a stored value.
        glowActor = new Actor() {
            @Override
            public void a(float delta) {
                super.a(delta);
                g(v() + 0.3f);

            }

            @Override
            public void a(Batch batch, float parentAlpha) {
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.glowRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());
            }
        };
        glowActor.c(game.controller.glowRegion.d(), game.controller.glowRegion.e());
        glowActor.d(glowActor.m() / 2, glowActor.n() / 2);
        // Draws frameDrawable first and then its children, so buttons and title sit on top of the
        // frame; the saved batch colour is put back before the children draw.
        panel = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                float prevColor=batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                frameDrawable.a(batch, k(), l(), m() * t(), n() * u());
                batch.a(prevColor);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {

                // With ads and not in debug mode the width is at least PuzzleGame.popupWidth, e.g.
                // a popupWidth of 600 and a frame width of 500 give 600; otherwise it is the frame
                // width.
                return PuzzleGame.hasRoomForAds && !AppConfig.debugMode ? Math.max(PuzzleGame.popupWidth, frameDrawable.e()) : frameDrawable.e();
            }

            @Override
            public float L() {
                return frameDrawable.f();
            }
        };
        panel.c(1);
        // The index is the floor of the random float times the array length, e.g. 0.93 * 5 = 4.65
        // gives 4, which stays in range as long as the float is below 1.
        int idx = (int) (Log2.getRandom().nextFloat() * Texts.winTitles.length);
        String text = Texts.winTitles[idx];
        titleLabel = new Label(text, new Label.LabelStyle(game.controller.labelFont, Color.c)) {
            @Override
            public void a(Batch batch, float parentAlpha) {
                float prevColor=batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                if (b().b==0) {
                    // ornaments on both sides of an empty title, the right one mirrored
                    batch.a(game.controller.ornamentRegion, k()-game.controller.ornamentRegion.d()+5, l()+ (game.controller.ornamentRegion.e()/10f), game.controller.ornamentRegion.d(), game.controller.ornamentRegion.e());
                    batch.a(game.controller.ornamentRegion, a(16)-5, l()+ (game.controller.ornamentRegion.e()/10f), game.controller.ornamentRegion.d() / 2f, game.controller.ornamentRegion.e() / 2f, game.controller.ornamentRegion.d(), game.controller.ornamentRegion.e(), -1, 1, 0);

                }

                // The title art is drawn under the label text, which super.a draws afterwards.
                batch.a(frameRegion, k(), l(), r(), s(), m(), n(), t(), u(), 0);
                batch.a(prevColor);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                // The title is 10 wider than the panel's preferred width, and its height comes
                // from the title art.
                return panel.K() + 10;
            }

            @Override
            public float L() {
                return frameRegion.e();
            }
        };

        titleLabel.d(titleLabel.m() / 2, titleLabel.n() / 2);

        titleLabel.e(1);
        // The continue button uses the button region as its background and switches between the
        // two Theme text colours while pressed.
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.a = new TextureRegionDrawable(game.controller.buttonRegion);
        style.m = game.controller.buttonFont;
        style.n = Theme.buttonTextColor;
        style.o = Theme.buttonTextPressedColor;
        continueButton = new TextButton(Texts.continueText, style);
        continueButton.c(true);
        continueButton.d(continueButton.m() / 2, continueButton.n() / 2);
        continueButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                // Whenever the checked value is positive, the click does nothing unless
                // PuzzleGame.developerMode is on.
                if (continueButton.b().b > 0 && !PuzzleGame.developerMode)
                    return;
                SoundPlayer.playClick();
                GameScreen2 nextScreen;
                // A daily puzzle goes back to its daily challenge, the last level of a pack goes
                // to the pack list, and any other level goes to a fresh Puzzle at index + 1,
                // loaded before its GameScreen is built; isFirst is true only after pack 0, level
                // 0.
                if (levelInfo.isDaily()) {
                    nextScreen = new DailyChallengeScreen(game, levelInfo.getPackIndex(), levelInfo.getLevelIndex());
                } else if (levelInfo.getLevelIndex() + 1 >= levelInfo.getLevelCount()) {
                    nextScreen = new LevelPackScreen(game);
                } else {
                    Puzzle nextLevelInfo = new Puzzle(levelInfo.getPackIndex(), (levelInfo.getLevelIndex() + 1), levelInfo.getLevelCount());
                    nextLevelInfo.load(game);
                    boolean isFirst = levelInfo.getPackIndex() == 0 && levelInfo.getLevelIndex() == 0;
                    nextScreen = new GameScreen(game, nextLevelInfo, isFirst);
                }
                // The rate decision is taken once and reused below; any result other than NONE
                // records the show time with the ad manager.
                RateScreen.RateAction rateAction = RateScreen.resolveRateAction(game);
                if (rateAction != RateScreen.RateAction.NONE) {
                    game.adManager.recordShowTime();
                }
                changeScreen(nextScreen);
                // Nothing comes back to this screen once it hands over to a new one.
                shapeRenderer.dispose();
                // The "game_start" interstitial is tried only when no rate prompt follows, the
                // next screen is a game, an ad manager exists and the "is_not_first" pref is set.
                if (rateAction == RateScreen.RateAction.NONE && nextScreen.getScreenType() == ScreenType.GAME_SCREEN
                        && game.adManager != null && Prefs.getBoolean("is_not_first")) {
                    game.adManager.tryShowInterstitial("game_start");
                }
                // A RATE result replaces the screen just chosen with a RateScreen through a second
                // changeScreen call.
                if (rateAction == RateScreen.RateAction.RATE) {
                    changeScreen(new RateScreen(game));
                }
                // Logged as, for example, "WIN_SCREEN_btn_continue".
                game.analytics.logClick(getScreenType().name() + "_btn_continue");
            }

            // Press and release swap the label between the pressed and normal Theme colours; on
            // release the base handling runs before the colour is restored.
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                continueButton.a(Theme.buttonTextPressedColor);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                continueButton.a(Theme.buttonTextColor);
            }
        });
        TextButton.TextButtonStyle levelStyle = new TextButton.TextButtonStyle();
        levelStyle.m = game.controller.secondaryButtonFont;
        levelStyle.n = Theme.secondaryTextColor;
        levelStyle.o = Theme.secondaryTextPressedColor;
        levelSelectButton = new TextButton(Texts.levelSelectText, levelStyle) {
            @Override
            public float L() {
                // On small screens the preferred height is doubled.
                return PuzzleGame.isSmallScreen ? super.L() * 2 : super.L();
            }
        };
        levelSelectButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                // Reuses onBackPressed, so this button leaves the screen exactly as the back key
                // does.
                onBackPressed();
                game.analytics.logClick(getScreenType().name() + "_btn_select_level");
            }
        });
        levelSelectButton.d(levelSelectButton.m() / 2, levelSelectButton.n() / 2);
        TextureRegion activeIcon = game.controller.badgeRegion;
        if (compactLayout) {
            activeIcon = game.controller.coinBadgeRegion;
        }
        // Outside compact layout it draws two passes, the badge art and then the overlay art,
        // whose alpha factors are a value and its complement times the same alpha, which is capped
        // at 1.
        starImage = new Image(activeIcon) {
            @Override
            public void a(Batch batch, float parentAlpha) {
                if (!compactLayout) {
                    float alpha = Math.min(t(), 1);
                    batch.a(1, 1, 1, w().L * alpha);
                    super.a(batch, parentAlpha);
                    batch.a(1, 1, 1, alpha * (1 - w().L));
                    batch.a(game.controller.badgeOverlayRegion, k(), l(), r(), s(), m(), n(), t(), u(), 0);
                    batch.a(Color.c);
                } else {
                    super.a(batch, parentAlpha);
                }
            }
        };
        starImage.e(4);
        starImage.d(starImage.m() / 2, 0);
        // The pooled sparkle effect, once set, is drawn before the group's children, so the badge
        // is drawn over it.
        badgeGroup = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                if (starAnimation != null && !starAnimation.e()) {
                    starAnimation.a(batch, Gdx.b.f());
                    if (starAnimation.e()) {
                        starAnimation.b();
                    }
                }
                super.a(batch, parentAlpha);
            }
        };
        badgeGroup.c(starImage.m(), starImage.n());
        badgeGroup.d(badgeGroup.m() / 2, 0);
        badgeGroup.b(starImage);
        // Compact layout adds the win price, followed by a space, as a label centred on the badge.
        if (compactLayout) {
            Label.LabelStyle labelStyle = new Label.LabelStyle();
            labelStyle.b = Color.c;
            labelStyle.a = game.controller.labelFont;
            Label priceLabel = new Label(GameSettings.getInstance().getWinPrice() + " ", labelStyle);
            priceLabel.c(1);
            priceLabel.a(badgeGroup.m() / 2, badgeGroup.n() / 2, 1);
            badgeGroup.b(priceLabel);
        }
        // The spinner is built only when ads have room; it is added to the stage later, by the
        // panel's first Runnable in layoutUi.
        if (PuzzleGame.hasRoomForAds) {
            spinnerImage = new Image(game.controller.spinnerRegion);
            spinnerImage.c(1);
            RotateByAction rotation = new RotateByAction();
            rotation.a(Interpolation.a);
            rotation.e(1);
            rotation.d(360);
            RepeatAction spin = new RepeatAction();
            spin.a(rotation);
            spin.a(-1);
            spinnerImage.a(spin);
            spinnerImage.a(baseWidth / 2f, baseHeight / 2f, 1);
        }
    }

    @Override
    public void layoutUi() {
        panel.W();
        if(AppConfig.debugMode) {
            // In debug mode the panel scale is at least 0.6, e.g. a popupWidth of 500 and a panel
            // width of 700 give max(0.6, 0.714) = 0.714.
            float factor = PuzzleGame.hasRoomForAds ? Math.max(0.6f, PuzzleGame.popupWidth / panel.m()) : 0.6f;
            panel.f(factor);
        }
        titleLabel.a(panel.m() / 2, titleLabel.n() * 1, 1);

        // Daily puzzles have no level-select button, so continue takes the lower slot; the offsets
        // are measured in button heights from the panel's preferred height.
        if (!levelInfo.isDaily()) {
            continueButton.a(panel.K() / 2, panel.L() - levelSelectButton.n() * 2.6f, 2);
            levelSelectButton.a(panel.K() / 2, panel.L() - levelSelectButton.n() * 0.9f, 2);
            panel.b(levelSelectButton);
        } else {
            continueButton.a(panel.K() / 2, panel.L() - continueButton.n() * 0.9f, 2);
        }
        panel.b(titleLabel);
        panel.b(continueButton);
        // Centres the scaled panel on the base viewport, then moves it up by 30.
        panel.a(baseWidth / 2f - panel.m() / 2 * panel.t(), baseHeight / 2f - panel.n() / 2 * panel.u() + 30);
        // The glow is added to the stage before the panel, so the panel is drawn over it.
        glowActor.a(baseWidth / 2f, panel.l(), 1);
        stage.b(glowActor);
        glowActor.y();
        stage.b(panel);

        panel.b(1, 1, 1, 0);
        panel.a(Actions.a(
                Actions.b(Actions.b(0, -30, 0.5f, Interpolation.G), Actions.b(0.5f)),
                Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        // The win sound and the spinner start together, once the panel's opening
                        // steps before this Runnable have run.
                        SoundPlayer.play(SoundPlayer.winSound);
                        if (spinnerImage != null) {
                            stage.b(spinnerImage);
                        }
                    }
                }), Actions.c(0.13f), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        // The badge joins the panel only here, so it is not a child of the panel
                        // until this point in the sequence.
                        badgeGroup.a(panel.K() / 2, -badgeGroup.n() * 0.3f, 4);
                        panel.b(badgeGroup);
                    }
                })));
        titleLabel.e(0.02f);
        titleLabel.b(1, 1, 1, 0);
        titleLabel.a(Actions.a(
                Actions.c(0.1333f), Actions.b(
                        Actions.c(1.05f, 1.0f, 0.4f, Interpolation.F),
                        Actions.a(Actions.c(0.1f), Actions.b(0.4f))),
                Actions.c(1, 1, 0.17f, Interpolation.E)));
        badgeGroup.f(0.5f);
        badgeGroup.b(1, 1, 1, 0);
        badgeGroup.a(Actions.a(Actions.b(
                Actions.a(0, -badgeGroup.n() * 0.8f, 0.13f), Actions.b(0.13f), Actions.b(0.62f, 0.62f, 0.13f)),
                Actions.b(Actions.b(1.2f, 1.2f, 0.24f),
                        Actions.a(panel.K() / 2, badgeGroup.n() * 0.3f, 2, 0.24f), Actions.a(0.24f),
                        Actions.a(new Runnable() {
                            @Override
                            public void run() {
                                // Coins are added only when the win came from a game screen and
                                // compact layout is on.
                                if (previousScreen.getScreenType() == ScreenType.GAME_SCREEN) {
                                    if (compactLayout) {
                                        GameSettings.getInstance().addCoins(GameSettings.getInstance().getWinPrice());
                                    }
                                }
                                // The effect is taken from the pool here; badgeGroup's draw
                                // override starts drawing it from then on.
                                starAnimation = sparkleAnimation.c();
                                starAnimation.a(badgeGroup.a(1), badgeGroup.b(2));
                                starAnimation.a();
                            }
                        })),
                Actions.b(Actions.b(0.1f),
                        Actions.b(0.95f, 0.95f, 0.1f)),
                Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        // Outside compact layout the badge switches to the done art and the group
                        // is resized to match it.
                        if (!compactLayout) {
                            starImage.a(new TextureRegionDrawable(game.controller.badgeDoneRegion));
                            badgeGroup.c(starImage.m(), starImage.n());
                        }
                        badgeGroup.d(badgeGroup.m() / 2, badgeGroup.n() / 2);
                        badgeGroup.b(1, 1, 1, 1);
                        badgeGroup.e(1, 1);
                    }
                })));

        // The glow and both buttons start fully transparent; their sequences begin with 0.9667 and
        // 1.166 before their other steps.
        glowActor.b(1, 1, 1, 0);
        glowActor.f(0.2f);
        glowActor.a(Actions.a(
                Actions.c(0.9667f), Actions.b(Actions.b(panel.t(), panel.u(), 0.2f), Actions.b(0.2f))));
        continueButton.f(0.9f);
        continueButton.a(new Color(1, 1, 1, 0));
        continueButton.a(
                Actions.a(
                        Actions.c(1.166f), Actions.b(
                                Actions.b(0.3f), Actions.b(1, 1, 0.3f))));
        levelSelectButton.f(0.9f);
        levelSelectButton.a(new Color(1, 1, 1, 0));
        levelSelectButton.a(
                Actions.a(
                        Actions.c(1.166f), Actions.b(
                                Actions.b(0.3f), Actions.b(1, 1, 0.3f))));
    }

    @Override
    public void render(float delta) {
        // The previous screen is drawn in full first, so the popup appears on top of it.
        previousScreen.render(delta);
        camera.a();
        batch.a(camera.f);
        shapeRenderer.a(camera.f);
        // Below 0.49 the alpha goes through an interpolation call toward 0.5 with a factor of 0.1;
        // from 0.49 up it is pinned at exactly 0.5, so the value settles there.
        if (dimAlpha < 0.49f) {
            dimAlpha = Interpolation.h.a(dimAlpha, 0.5f, 0.1f);
        }else{
            dimAlpha=0.5f;
        }
        // Blending is on only around the rectangle, so the 0.5 alpha dims the frame beneath
        // instead of painting it solid black.
        Gdx.g.glEnable(GL20.GL_BLEND);
        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0f, 0f, 0f, dimAlpha);
        shapeRenderer.b(0f, 0f, baseWidth, baseHeight);
        shapeRenderer.e();
        Gdx.g.glDisable(GL20.GL_BLEND);
        // The stage is drawn last, above the dimmed background.
        stage.a(delta);
        stage.a();
    }

    @Override
    public boolean onBackPressed() {
        // The sparkle effect is handled only if one was obtained from the pool.
        if (starAnimation != null) {
            starAnimation.g();
        }
        SoundPlayer.playClick();
        // pack indices from 1000 up belong to daily challenges
        if (levelInfo.getPackIndex()>= 1000) {
            // Daily wins return to the daily challenge screen with -1 for both indices, while pack
            // wins return to that pack's level list.
            changeScreen(new DailyChallengeScreen(game, -1, -1));
        } else {
            changeScreen(new LevelScreen(game, levelInfo.getPackIndex()));
        }
        // The renderer is disposed after the switch, as on the continue path.
        shapeRenderer.dispose();

        // Uses the same rate handling as the continue button: the show time is recorded for any
        // result other than NONE, and a RATE result opens the RateScreen last.
        RateScreen.RateAction rateAction = RateScreen.resolveRateAction(game);
        if (rateAction != RateScreen.RateAction.NONE) {
            game.adManager.recordShowTime();
        }
        if (rateAction == RateScreen.RateAction.RATE) {
            changeScreen(new RateScreen(game));
        }
        // Always returns false after navigating.
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.WIN_SCREEN;
    }
}
