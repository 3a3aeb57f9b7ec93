/*
 * Base screen for the puzzle game: each instance builds its own camera, stretch viewport, batch
 * and Stage over a fixed 750 by 1336 virtual space, and every subclass must name its ScreenType.
 * The Stage subclass waits for key release to handle back and Escape, and drops touch input while
 * inputBlocked is set. Showing a screen runs refresh, then the inherited show, then onResume,
 * while a() updates ad placements and achievement tracking, may open a daily bonus and tracks the
 * view at most once. Screens switch through changeScreen, and purchase callbacks arrive in
 * onPurchaseResult, which records level pack unlocks in Prefs.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.ScreenAdapter;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.badlogic.gdx.utils.viewport.Viewport;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Utils;
import java.util.HashMap;

public abstract class GameScreen2 extends ScreenAdapter
{
    public PuzzleGame game;
    public Stage stage;

    /**
     * baseWidth and baseHeight set the virtual coordinate space given to the camera and the
     * StretchViewport. RateScreen also centers its panel and sizes its dim rectangle with them, so
     * changing them moves every layout expressed in these units.
     */
    public static float baseWidth = 750;
    public static float baseHeight = 1336;
    public static float screenScaleX = 1;
    public static float screenScaleY = 1;
    protected float screenWidth = baseWidth, screenHeight = baseHeight;

    protected OrthographicCamera     camera;
    protected Viewport viewport;
    protected Batch         batch;

    /**
     * Starts true and is only ever cleared in this class, so trackScreenView runs at most once per
     * screen instance unless a subclass sets it again.
     */
    protected boolean firstFrame = true;

    protected boolean transparentBackground;

    private boolean inputBlocked;

    public GameScreen2 previousScreen;

    /**
     * Cleared by the base drawContent; render reads it every frame.
     */
    private boolean drawPending = true;

    public GameScreen2(PuzzleGame game)
    {
        this.game = game;

        // init fundamental objects
        camera = new OrthographicCamera();
        camera.a(true, baseWidth, baseHeight);

        viewport = new StretchViewport(baseWidth, baseHeight, camera);
        batch = new SpriteBatch();

        batch.a(camera.f);

        stage = new Stage(viewport, batch)
        {
            // Holds the back or Escape key whose press was seen last, or -1. Any other key press
            // resets it, so a release only counts when its own press came directly before it.
            private int pendingBackKey = -1;

            @Override
            public boolean a(int keycode)
            {
                // 131 = Escape, 4 = Back
                if (keycode == 131 || keycode == 4)
                {
                    pendingBackKey = keycode;
                }
                else
                {
                    pendingBackKey = -1;
                }

                return super.a(keycode);
            }

            @Override
            public boolean b(int keycode)
            {
                // Back and Escape releases are never forwarded to super and always return false.
                // Only a matching press and release pair calls onBackPressed, and only a true
                // result leads to Gdx.a.d().
                boolean result = false;
                if (keycode == 131 || keycode == 4)
                {
                    if (keycode == pendingBackKey)
                    {
                        pendingBackKey = -1;
                        boolean pressedResult = onBackPressed();
                        if (pressedResult)
                        {
                            Gdx.a.d();
                        }
                    }
                }
                else
                {
                    result = super.b(keycode);
                }

                return result;
            }

            @Override
            public boolean a(int screenX, int screenY, int pointer, int button)
            {
                // While inputBlocked is set, these three touch overrides return false without
                // passing the event on; key handling above is not affected.
                if (!isInputBlocked())
                {
                    return super.a(screenX, screenY, pointer, button);
                }
                return false;
            }

            @Override
            public boolean a(int x, int y, int pointer)
            {
                if (!isInputBlocked())
                {
                    return super.a(x, y, pointer);
                }
                return false;
            }

            @Override
            public boolean b(int screenX, int screenY, int pointer, int button)
            {
                if (!isInputBlocked())
                {
                    return super.b(screenX, screenY, pointer, button);
                }
                return false;
            }
        };

        stage.a(PuzzleGame.isPaused);

        stage.a(new ClickListener()
        {
            @Override
            public void b(InputEvent event, float x, float y)
            {
                super.b(event, x, y);
            }
        });

    }

    @Override
    public void a()
    {
        if (Gdx.d != null)
        {
            Gdx.d.a(stage);
        }

        if (game.adManager != null)
        {
            // Placements are keyed by the ScreenType name, and the banner is only updated when
            // PuzzleGame.hasRoomForAds is set.
            game.adManager.updateMrec(getScreenType().toString());
            if (PuzzleGame.hasRoomForAds)
            {
                game.adManager.updateBanner(getScreenType().toString());
            }

        }

        if (game.achievements != null)
        {
            game.achievements.pushScreen(this);
        }

        // regular screens may show the daily bonus first; then the view is not tracked
        if (getScreenType() != ScreenType.SPLASH_SCREEN
                && getScreenType() != ScreenType.CROSS_PROMO
                && getScreenType() != ScreenType.TUTORIAL_SCREEN
                && getScreenType() != ScreenType.WIN_SCREEN
                && getScreenType() != ScreenType.CONSENT_SCREEN
                )
        {
            if (DailyBonusScreen.showIfDue(game))
            {
                // Because firstFrame is never set true again in this class, clearing it here skips
                // trackScreenView, and so the interstitial attempt, for the rest of this
                // instance's life and not just for this showing.
                firstFrame = false;
            }
        }


        if (firstFrame)
        {
            firstFrame = false;
            trackScreenView();
        }

    }

    // defines if screen implementation draw on particular batch,
    // if it does nothing, can be considered as stub
    public void drawContent(Batch batch)
    {
        // Subclasses that draw must override this without calling super. The base version clears
        // drawPending, after which render stops calling batch.a(), drawContent and batch.b().
        drawPending = false;
    }

    @Override
    public void a(float delta)
    {
        // Skipping the clear keeps whatever was drawn earlier in the same frame visible, such as
        // the previous screen that RateScreen renders first.
        if (!transparentBackground)
        {
            Gdx.g.glClearColor(0, 0, 0, 1);
            // GL_COLOR_BUFFER_BIT
            Gdx.g.glClear(16384);
        }

        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        // While drawPending holds, drawContent runs between the two stage calls.
        if (drawPending)
        {
            batch.a();
            drawContent(batch);
            batch.b();
        }

        stage.a();
    }


    public void layoutUi()
    {

    }

    public void buildUi()
    {

    }


    public void changeScreen(GameScreen2 screen)
    {
        if (game.achievements != null)
        {
            // Achievements hear about the swap before it happens, using game.getScreen() while the
            // old screen is still current.
            game.achievements.replaceScreen(game.getScreen(), screen);
        }
        b();

        game.setScreen(screen);
    }


    @Override
    public void a(int width, int height)
    {
        super.a(width, height);

        viewport.a(width);
        viewport.b(height);

        viewport.a(width, height, true);
    }

    public boolean onBackPressed()
    {
        // Returning true makes the stage's back key release call Gdx.a.d(). RateScreen returns
        // false to skip that call.
        return true;
    }

    public abstract ScreenType getScreenType();

    public void trackScreenView()
    {
        if (game.adManager != null)
        {
            game.adManager.tryShowInterstitial(getScreenType().toString());
        }
    }

    public interface ScreenCallback
    {
        void onScreenChange(GameScreen2 screen);
    }

    /**
     * Constant names are used as ad placement keys, inside analytics event names such as
     * "RATE_SCREEN_btn_rate" and in purchase logs, so renaming one changes those strings.
     */
    public enum ScreenType
    {
        GAME_SCREEN,
        SPLASH_SCREEN,
        CROSS_PROMO,
        WIN_SCREEN,
        DAILY_SCREEN,
        LEVELPACK_SCREEN,
        LEVEL_SCREEN,
        DAILY_CHALLENGE,
        TUTORIAL_SCREEN,
        RATE_SCREEN,
        SETTINGS_ANDROID_SCREEN,
        SETTINGS_IOS_SCREEN,
        DIALOG_SCREEN,
        SHOW_REWARDED_SCREEN,
        HELP_SCREEN,
        BUY_LEVELPACK_SCREEN,
        SETTINGS_IPAD_SCREEN,
        AD_SCREEN,
        LOAD_SCREEN,
        CONSENT_SCREEN
    }

    @Override
    public void d()
    {
        super.d();
        // d() runs a() again after the inherited call, so the ad updates, the achievements push
        // and the daily bonus check repeat on that path. trackScreenView does not repeat, because
        // firstFrame is already false.
        a();
    }

    @Override
    public void e()
    {
        super.e();
        stage.c();
    }

    /** Refreshes what the screen shows from stored state; runs each time the screen is shown. */
    public void refresh()
    {
    }

    public void onResume()
    {
    }

    public void resetButtons()
    {
    }

    @Override
    public void show()
    {
        // refresh runs before the inherited show and onResume after it. resume calls the same
        // pair, with both calls after super.resume.
        refresh();
        super.show();
        onResume();
    }

    @Override
    public void resume()
    {
        super.resume();
        refresh();
        onResume();
    }

    /** Shows the overlay screen (settings) over this one. */
    public void setOverlay(GameScreen2 overlay)
    {
        // Only delegates to changeScreen. Drawing this screen underneath is left to the overlay,
        // as RateScreen does by rendering its previousScreen first.
        changeScreen(overlay);
    }

    public boolean isInputBlocked()
    {
        return inputBlocked;
    }

    public void setInputBlocked(boolean inputBlocked)
    {
        // The stage's touch overrides read this on every event, so the change applies from the
        // next touch.
        this.inputBlocked = inputBlocked;
    }


    public void onPurchaseResult(HashMap<String, String> map)
    {
        Utils.Log2.log("callback at " + getScreenType().toString());
        Utils.Log2.log("map " + (map != null ? map.toString() : "null"));

        if (map != null)
        {
            if (map.containsKey("success"))
            {
                // Only a "success" value of exactly "1" counts. A null map, another value or a
                // missing "sku" changes nothing beyond the two log lines.
                if ("1".equals(map.get("success")))
                {
                    if (map.containsKey("sku"))
                    {
                        String sku = map.get("sku");

                        Utils.Log2.log(" find sku = " + sku);

                        // A sku equal to PuzzleGame.referralCode calls
                        // game.adManager.setEnabled(false) and sets game.isVisible. Every other
                        // sku is looked up by index in PuzzleGame.hintNames.
                        if (sku.equals(PuzzleGame.referralCode))
                        {
                            game.adManager.setEnabled(false);
                            game.isVisible = true;
                        }
                        else
                        {
                            // look up the index of the purchased sku
                            int pos;

                            for (pos = 0; pos < PuzzleGame.hintNames.length; pos++)
                            {
                                if (PuzzleGame.hintNames[pos].equals(sku))
                                {
                                    break;
                                }
                            }

                            // When nothing matched, pos ends equal to the array length after the
                            // loop and is mapped to -1.
                            if (pos >= PuzzleGame.hintNames.length)
                            {
                                pos = -1;
                            }

                            // Only indexes above 0 unlock anything. A match at index 2 writes
                            // "levelpack_open_2" as true, while a match at index 0 or no match
                            // leaves Prefs unchanged.
                            if (pos > 0)
                            {
                                // unlock of the levelpack from the store:
                                Utils.Log2.log(" unlock " + pos);
                                Utils.Prefs.putBoolean("levelpack_open_" + pos, true);
                            }
                        }
                    }
                }
            }
        }
    }
}
