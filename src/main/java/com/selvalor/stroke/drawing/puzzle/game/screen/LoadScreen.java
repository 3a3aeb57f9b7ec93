/*
 * Shows the loading logo centred on the theme background colour, then returns to the screen it was
 * given. Three triggers call onBackPressed: a tap anywhere on the stage, a thread that posts the
 * call to the render thread 300 ms after a refresh, and render once more than 3 seconds have
 * passed. After more than 1 second of rendering it asks the ad manager for an interstitial, once.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;

public class LoadScreen extends GameScreen2 {

    private TextureRegion logoRegion;
    private float logoWidth, logoHeight;

    /**
     * Both add up the same frame deltas in render; totalTime drives the 3 second exit and
     * visibleTime the 1 second ad request.
     */
    private float totalTime;
    private float visibleTime;
    /**
     * finished stops all drawing once it is set, and resumed keeps the interstitial request to a
     * single call.
     */
    private boolean finished;
    private boolean resumed;

    // --------------------------------------------------------------------------------------------

    public LoadScreen(GameScreen2 previousScreen) {
        super(previousScreen.game);
        // This is the screen onBackPressed returns to, so it must be set before the tap listener
        // or the timer can fire.
        this.previousScreen = previousScreen;

        /* Initialize. */
        logoRegion = game.controller.loadingLogo;
        logoWidth = baseWidth * 0.25f;
        // The logo is square, each side a quarter of the base width.
        logoHeight = logoWidth;

        /* Listen for input. */
        stage.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                onBackPressed();
            }
        });
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public void trackScreenView() {
        super.trackScreenView();

        game.assetManager.activate();
    }

    @Override
    public void refresh() {
        // firstFrame is sampled before super.refresh(), and the delayed return is scheduled only
        // when it was false at that point.
        boolean firstRefresh = !firstFrame;
        super.refresh();
        if(firstRefresh) {
            new Thread() {
                @Override
                public void run() {
                    try {
                        sleep(300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // postRunnable runs onBackPressed on the libGDX render thread instead of this
                    // background thread.
                    Gdx.app.postRunnable(new Runnable() {
                        @Override
                        public void run() {
                            onBackPressed();
                        }
                    });
                }
            }.start();
        }
    }

    /* Handles rendering without any interaction. */
    @Override
    public void render(float delta) {
        if(!finished) {
            /* Clear frame. */
            Gdx.gl.glClearColor(Theme.backgroundColor.I, Theme.backgroundColor.J, Theme.backgroundColor.K, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

            /* Update stage. */
            camera.a();
            batch.a(camera.f);
            stage.a(delta);

            /* Draw stage contents. */
            batch.a();
            batch.a(1, 1, 1, 1);
            batch.a(
                    logoRegion,
                    baseWidth / 2f - logoWidth / 2f,
                    baseHeight / 2f - logoHeight / 2f,
                    logoWidth,
                    logoHeight
            );
            batch.b();

            /* Draw ui. */
            stage.a();

            totalTime += delta;
            visibleTime += delta;

            if (visibleTime > 1f && !resumed) {
                resumed = true;
                game.adManager.tryShowInterstitial("onResume");
            }

            // Setting finished stops drawing on later frames and keeps render from requesting the
            // return a second time.
            if (totalTime > 3.0f && !finished) {
                finished = true;

                /* Move to previous screen. */
                onBackPressed();
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        changeScreen(previousScreen);
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LOAD_SCREEN;
    }

}
