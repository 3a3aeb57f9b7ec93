/*
 * Shows a fading icon while game content loads, then hands control to the first playable screen.
 * Each frame, render clears to the theme background, moves the icon's alpha toward 1 and draws the
 * icon centred. It then polls the asset manager, asks the controller to load content and, after
 * analytics is initialised, calls beginTransition. beginTransition sets finished, which stops all
 * render work, and then either routes through a ConsentScreen carrying afterLoad or hands
 * afterLoad to Gdx.a.a. afterLoad picks the destination: a daily challenge when a transition is
 * pending, otherwise the level after the last one played, or else the first unsolved level of the
 * open packs.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Interpolation;
import com.selvalor.stroke.drawing.puzzle.game.GameController;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.model.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

import java.util.HashMap;

public class SplashScreen extends GameScreen2 {

    /**
     * Starts at 0 so the icon begins invisible; render replaces it each frame with an
     * interpolation from its current value toward 1 with factor 0.05.
     */
    private float alpha = 0;

    /**
     * The icon is square, a quarter of baseWidth per side; a base width of 480 gives 120 by 120,
     * centred on the base viewport.
     */
    private float iconWidth, iconHeight;

    /**
     * Becomes true once controller.loadContent returns true and never resets, so content is loaded
     * at most once successfully.
     */
    private boolean ready;

    /**
     * Set only by beginTransition; once true, render does nothing, so the transition cannot start
     * twice.
     */
    private boolean finished;

    private TextureRegion icon;

    public SplashScreen(PuzzleGame game) {
        super(game);
        // The controller is initialised here, before trackScreenView calls GameController.start,
        // so init always precedes start.
        GameController.init(game);
        iconWidth = baseWidth * 0.25f;
        iconHeight = iconWidth;
    }

    @Override
    public void trackScreenView() {
        super.trackScreenView();

        // icon stays null until this runs, and render draws it, so trackScreenView has to be
        // called before the first render.
        icon = game.assetManager.a("atlas/AtlasLoad.atlas", TextureAtlas.class).b("icon");

        GameController.start(game);
        SoundPlayer.init(game);
    }

    @Override
    public void render(float delta) {
        if (!finished) {
            Gdx.g.glClearColor(Theme.backgroundColor.I, Theme.backgroundColor.J, Theme.backgroundColor.K, 1);
            Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);
            camera.a();
            batch.a(camera.f);
            stage.a(delta);

            alpha = Interpolation.a.a(alpha, 1, 0.05f);

            batch.a();
            batch.a(1, 1, 1, alpha);
            batch.a(icon, baseWidth / 2 - iconWidth / 2,
                    baseHeight / 2 - iconHeight / 2,
                    iconWidth, iconHeight);
            batch.b();
            stage.a();

            try {
                // The !ready guard stops loadContent from running again after it succeeds; while
                // it returns false, it is retried on each frame where the asset check passes.
                if (game.assetManager.a() && !ready) {
                    ready = game.controller.loadContent(game);
                    if (ready) SoundPlayer.playIntro(game);
                }
            } catch (Exception e) {
                // Content that fails to load fails the same way on every frame: it is reported
                // rather than retried.
                throw new IllegalStateException("content could not be loaded", e);
            }

            // The hand-off waits for both loaded content and analytics initialisation, whichever
            // finishes last.
            if (ready && !finished && game.analytics.isInitialized()) {
                beginTransition();
            }
        }
    }

    /**
     * Shared by both branches of beginTransition: ConsentScreen receives it to run later,
     * otherwise it goes straight to Gdx.a.a.
     */
    Runnable afterLoad = new Runnable() {
        @Override
        public void run() {
            if (!PuzzleGame.needsTransition) {
                int lastPack = (int) Prefs.get("last_lp");
                int lastLevel = (int) Prefs.get("last_lv");

                // A negative stored pack or level skips the resume path and falls through to the
                // open-pack search.
                if (lastLevel >= 0 && lastPack >= 0) {
                    boolean find = false;

                    // Packs hold 26 levels and there are 30 packs: last_lp 3, last_lv 25 gives
                    // pack 4 level 0, while last_lp 29, last_lv 25 leaves find false and falls
                    // through.
                    if (lastLevel + 1 >= 26) {
                        if (lastPack + 1 < 30) {
                            lastPack++;
                            lastLevel = 0;
                            find = true;
                        }
                    } else {
                        lastLevel++;
                        find = true;
                    }
                    if (find) {
                        Puzzle puzzle = new Puzzle(lastPack, lastLevel, 26);
                        puzzle.setGame(game);
                        GameScreen screen = new GameScreen(game, puzzle, true);
                        changeScreen(screen);
                        return;
                    }
                }

                int openLevelPack = 0;
                // Stops at the first missing key, so openLevelPack is the last index of an
                // unbroken run from 0; it stays 0 if key 0 is absent.
                for (int i = 0; i < 30; ++i) {
                    if (Prefs.contains("levelpack_open_" + i)) {
                        openLevelPack = i;
                    } else break;
                }

                // first unsolved level of the pack, or 0 when every level is solved
                int openLevel = 0;
                for (int i = 0; i < 26; ++i) {
                    if (!Prefs.contains("level_solved_" + openLevelPack + "_" + i)) {
                        openLevel = i;
                        break;
                    }
                }

                // wrap the pack index into the range of available level packs
                int paletteIndex;
                // Example: openLevelPack 7 with 5 level packs uses palette 2.
                if (openLevelPack >= game.controller.levelPacks.length) {
                    paletteIndex = openLevelPack % game.controller.levelPacks.length;
                } else {
                    paletteIndex = openLevelPack;
                }

                // All three colour roles take the same pack colour; the light and dark variants
                // are derived from the accent with opposite 0.156 offsets.
                Theme.primaryColor = Theme.packColors[paletteIndex];
                Theme.secondaryColor = Theme.packColors[paletteIndex];
                Theme.accentColor = Theme.packColors[paletteIndex];
                Theme.lightColor = new Color(Theme.accentColor).b(0.156f, 0.156f, 0.156f, 0);
                Theme.darkColor = new Color(Theme.accentColor).b(-0.156f, -0.156f, -0.156f, 0);
                Theme.surface = new Color(Theme.baseColor);
                Theme.backgroundColor = Color.c;

                Puzzle puzzle = new Puzzle(openLevelPack, openLevel, 26);
                puzzle.setGame(game);

                // The tutorial opens only when the first level of the first pack is the one to
                // play; the interstitial is tried only when an ad manager exists and is_not_first
                // is stored.
                if (openLevel == 0 && openLevelPack == 0) {
                    changeScreen(new TutorialScreen(game, puzzle));
                } else {
                    GameScreen screen = new GameScreen(game, puzzle, true);
                    changeScreen(screen);
                    if (game.adManager != null && Prefs.contains("is_not_first"))
                        game.adManager.tryShowInterstitial("appLaunch");
                }

            } else {
                // The flag is cleared before switching, so the next run of afterLoad takes the
                // normal path.
                PuzzleGame.needsTransition = false;
                changeScreen(new DailyChallengeScreen(game, -1, -1));
            }
        }
    };

    private void beginTransition() {
        // Set first, so render stops at once, whichever branch follows.
        finished = true;
        if (game.analytics.needsConsent()) {
            changeScreen(new ConsentScreen(game, afterLoad));
        } else {
            // When consent is not needed, it is recorded as false before afterLoad is handed on.
            game.analytics.setConsent(false);
            Gdx.a.a(afterLoad);
        }
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }

    @Override
    public void onPurchaseResult(HashMap<String, String> prodMap) {
        super.onPurchaseResult(prodMap);
        // Acts only on success "1" with a value present; a remove_ads purchase logs the event and
        // sets game.isVisible.
        if (prodMap != null && prodMap.containsKey("success") &&
                prodMap.get("success").equals("1") && prodMap.containsKey("value")) {
            if (prodMap.get("value").equals("remove_ads")) {
                if (game.analytics != null) game.analytics.logEvent("remove_ads", null, false);
                game.isVisible = true;
            }
        }
    }

    @Override
    public void dispose() {
        // The load atlas is unloaded only if the asset manager still holds it.
        if (game.assetManager.c("atlas/AtlasLoad.atlas")) {
            game.assetManager.b("atlas/AtlasLoad.atlas");
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SPLASH_SCREEN;
    }
}
