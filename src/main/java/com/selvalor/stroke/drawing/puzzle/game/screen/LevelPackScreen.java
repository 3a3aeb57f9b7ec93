/*
 * Shows a scrollable list of level packs, with a daily challenge button first, thirty numbered
 * pack buttons and then a logo, under a header banner that holds an exit button. One shared click
 * listener routes every pack press. A button reporting J() goes to the purchase screen, index -1
 * opens the daily challenge, and any other index sets the theme colours and opens that pack's
 * level screen. refresh() rereads the levelpack_open_ preferences to set each button's state,
 * plays a pending unlock animation stored under the animation key, and scrolls the list.
 * onPurchaseResult marks a bought pack open in preferences and animates its button.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelPackButton;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;
import java.util.HashMap;

public class LevelPackScreen extends GameScreen2 {

    /**
     * Banner hosting the exit button; the scroll pane's L override subtracts its n() from the base
     * height, so it must exist before the pane is asked for that value.
     */
    private TitleBanner header;

    private TextButton logo;
    /**
     * Thirty buttons indexed by pack number from zero; the daily challenge button is added to the
     * table before them and is not stored here.
     */
    private LevelPackButton[] packButtons;

    private VerticalGroup table;
    private ScrollPane scroll;
    private Button exitButton;

    /**
     * Particle pool built from the controller's tile texture with initial capacity 1 and maximum
     * 2; it is handed to a pack button through setEffect whenever an unlock animation starts.
     */
    private ParticleEffectPool tileSheet;
    private ShapeRenderer shapes;

    /**
     * One listener shared by the daily challenge button and every pack button; it casts event.d()
     * to LevelPackButton, so it must only be attached to that type.
     */
    private ClickListener clickListener;

    // --------------------------------------------------------------------------------------------

    public LevelPackScreen(PuzzleGame game) {
        super(game);

        /* Initialize. */
        tileSheet = new ParticleEffectPool(game.controller.tileTexture, 1, 2);

        shapes = new ShapeRenderer();
        shapes.a(true);

        clickListener = new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                LevelPackButton packButton = (LevelPackButton) event.d();
                SoundPlayer.playClick();
                HashMap<String, String> map = new HashMap<>();
                // The pack index is logged as text, so a daily challenge press logs "-1".
                map.put("pack", "" + packButton.getPackIndex());
                game.analytics.logEvent("pack_btn", map, false);

                int packIndex = packButton.getPackIndex();
                // A button reporting J() opens the purchase screen instead of the pack.
                if (packButton.J()) {
                    try {
                        // The purchase screen opens only when the index fits both static name
                        // arrays; if either is null or too short, or anything throws, the press
                        // ends after the click sound and analytics event.
                        if (PuzzleGame.hintNames != null && packIndex < PuzzleGame.hintNames.length) {
                            if (PuzzleGame.levelNames != null && packIndex < PuzzleGame.levelNames.length) {
                                changeScreen(new BuyLevelPackScreen(game, packIndex));
                            }
                        }
                    } catch (Exception e) {
                    }
                } else {
                    if(packIndex < 0) {
                        // the daily challenge pack is pressed
                        changeScreen(new DailyChallengeScreen(game, -1, -1));
                    } else {
                        // Wraps the index into the colour table: with 10 colours, pack 23 uses
                        // colour 3; the if only skips a modulo that would give the same result for
                        // smaller indexes.
                        int colorIndex = packIndex;
                        if (colorIndex >= Theme.packColors.length)
                            colorIndex = colorIndex % Theme.packColors.length;
                        // Both theme colours are set before the LevelScreen is built, because its
                        // constructor reads Theme.primaryColor.
                        Theme.primaryColor = Theme.packColors[colorIndex];
                        Theme.secondaryColor = Theme.packColors[colorIndex];
                        changeScreen(new LevelScreen(game, packIndex));
                    }
                }
            }
        };

        /* Build and layout UI. */
        buildUi();
        // buildUi must run first, since layoutUi adds the header and scroll pane it creates to the
        // stage.
        layoutUi();
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public void refresh() {
        super.refresh();

        // Pack 0 never takes the e(true) branch; each later pack i follows the preference
        // levelpack_open_i, so pack 3 stays in e(true) until levelpack_open_3 is true.
        for(int i=0; i < packButtons.length; i++) {
            if(i > 0 && !Prefs.getBoolean("levelpack_open_" + i)) {
                packButtons[i].e(true);     // lock the button
            } else {
                packButtons[i].e(false);    // unlock the button
            }
        }

        // level pack unlock animation
        int animationIndex = (int) Prefs.getLong("animation");
        // A stored pack index is used once: the key is reset to -1 so the animation does not
        // replay on the next refresh, and out-of-range values such as -1 are ignored.
        if(animationIndex >= 0 && animationIndex < packButtons.length) {
            Prefs.putLong("animation", -1L);

            // The button is put in the e(true) state first, and the animation is queued only if it
            // then reports J().
            packButtons[animationIndex].e(true);

            if (packButtons[animationIndex].J()) {
                // The unlock animation, the particle effect and the sound start from a Runnable
                // wrapped by Actions.run, so they fire when the button runs its action rather than
                // during refresh.
                packButtons[animationIndex].a(Actions.a(
                        Actions.c(0.2f),
                        Actions.run(new Runnable() {
                            public void run() {
                                packButtons[animationIndex].startUnlockAnimation();
                                packButtons[animationIndex].setEffect(tileSheet);

                                /* Play special animation sound. */
                                SoundPlayer.play(SoundPlayer.unlockSound);
                            }
                        })));
            }
        }

        // Developer mode overrides all the states set above with e(false) on every pack button,
        // after any unlock animation has been queued.
        if(PuzzleGame.developerMode) {
            for(int i=0; i < packButtons.length; i++) {
                packButtons[i].e(false);    // unlock the button
            }
        }

        // scroll to the last button before the first one reporting J()
        int scrollTo = 0;
        // Walks table.E() from index 0 and stops at the first entry reporting J(); if entries 0 to
        // 4 don't and entry 5 does, scrollTo ends at 4, and if entry 0 reports J(), scrollTo stays
        // 0.
        for(int i = 0; i < table.E().b && !((Button) table.E().a(i)).J(); i++) {
            scrollTo = i;
        }
        // Guarded so the lookup at scrollTo cannot run on an empty table; this is the same
        // sequence buildUi uses, but with a factor of 2.4 instead of 3.
        if(table.E().b > 0) {
            scroll.j_();
            scroll.d(false);
            scroll.p(100);
            scroll.d(
                    0,
                    ((Actor) table.E().a(scrollTo)).l(),
                    ((Actor) table.E().a(scrollTo)).m(),
                    ((Actor) table.E().a(scrollTo)).n() * 2.4f
            );
        }
    }

    @Override
    public void buildUi() {
        /* Create and add header at the top. */
        header = new TitleBanner(game, Texts.levelPack);
        header.W();

        /* Create and add main table. */
        table = new VerticalGroup();
        table.I();
        // The same fifth of the pack button patch's e() is passed to all three calls, and
        // LevelScreen uses identical values.
        table.i(game.controller.packButtonPatch.e() / 5f);
        table.j(game.controller.packButtonPatch.e() / 5f);
        table.k(game.controller.packButtonPatch.e() / 5f);

        // K reports the full base width and L the base height minus header.n(); both read header,
        // which is why header is created before the pane.
        scroll = new ScrollPane(table) {
            @Override
            public float K() {
                return baseWidth;
            }

            @Override
            public float L() {
                return baseHeight - header.n();
            }
        };
        scroll.W();

        /* Initialize buttons. */
        packButtons = new LevelPackButton[30];

        // Pack buttons share this style; the daily challenge style below differs only in its
        // drawable, taken from dailyPackPatch.
        TextButton.TextButtonStyle packStyle = new TextButton.TextButtonStyle();
        packStyle.m = game.controller.buttonFont;
        packStyle.a = new TextureRegionDrawable(game.controller.packButtonPatch);
        packStyle.n = Color.c;
        TextButton.TextButtonStyle specialStyle = new TextButton.TextButtonStyle();
        specialStyle.m = game.controller.buttonFont;
        specialStyle.a = new TextureRegionDrawable(game.controller.dailyPackPatch);
        specialStyle.n = Color.c;
        // Index -1 is what the click listener treats as the daily challenge, and this button goes
        // into the table before any pack.
        LevelPackButton specialButton = new LevelPackButton(game, Texts.dailyChallenge,  -1, specialStyle);
        specialButton.a(clickListener);
        table.b(specialButton);
        /* Add and add buttons. */
        for (int i = 0; i < packButtons.length; i++) {
            // Labels count from 1, so packButtons[0] shows the levelPack text followed by 1.
            String packName = "" + Texts.levelPack + " " + (i + 1);
            packButtons[i] = new LevelPackButton(game, packName, i, packStyle);
            // The index wraps by the number of pack themes before picking from Theme.packColors;
            // with 8 themes, pack 9 uses colour 1.
            int index = i;
            if (i >= game.controller.packThemes.length)
                index = i % game.controller.packThemes.length;
            packButtons[i].setColor(Theme.packColors[index]);
            packButtons[i].a(clickListener);
            table.b(packButtons[i]);
        }

        /* Build logo and the bottom of the table. */
        TextButton.TextButtonStyle logoStyle = new TextButton.TextButtonStyle();
        logoStyle.m = game.controller.buttonFont;
        logoStyle.a = new TextureRegionDrawable(game.controller.logoPatch);
        logoStyle.n = Theme.logoTextColor;
        // The logo is added after the last pack button, so it ends the table.
        logo = new TextButton(Texts.logoText, logoStyle);
        table.b(logo);

        table.j_();
        // The first scroll after building targets entry 0 with a factor of 3; refresh later
        // recomputes the target.
        if(table.E().b > 0) {
            scroll.d(false);
            scroll.j_();
            scroll.p(100);
            scroll.d(0,
                    ((Actor) table.E().a(0)).l(),
                    ((Actor) table.E().a(0)).m(),
                    ((Actor) table.E().a(0)).n() * 3
            );
        }

        /* Add exit button. */
        Button.ButtonStyle exitStyle = new Button.ButtonStyle();
        exitStyle.a = new TextureRegionDrawable(game.controller.menuPatch);
        exitButton = new Button(exitStyle);
        // The first two overrides call exitButton.b with 0.6 and then 1 as the last argument, and
        // still defer to the superclass so ClickListener keeps recognising the click.
        exitButton.a(new ClickListener() {
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                exitButton.b(1, 1, 1, 0.6f);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                exitButton.b(1, 1, 1, 1f);
                super.b(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y) {
                SoundPlayer.playClick();
                // Passes this screen and the exit button's a and b values at Align.center to
                // applyPlatformLayout.
                game.applyPlatformLayout(LevelPackScreen.this, exitButton.a(Align.center), exitButton.b(Align.center));
            }
        });
        // Placed from header.K() and half of header.n() with Align.right, then added to the header
        // instead of the stage.
        exitButton.a(header.K(), header.n() / 2, Align.right);
        header.b(exitButton);
    }

    @Override
    public void layoutUi() {
        /* Layout header at the top. */
        header.a(0, 0);
        stage.b(header);

        /* Layout main table. */
        scroll.a(baseWidth/2f, baseHeight, Align.top);
        // The scroll pane is added after the header, so it follows the header among the stage's
        // actors.
        stage.b(scroll);
    }

    @Override
    public void render(float delta) {
        // The white clear is skipped when transparentBackground is set.
        if(!transparentBackground) {
            /* Clear frame. */
            Gdx.gl.glClearColor(1, 1, 1, 1);
            Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        }

        /* Update stage. */
        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        /* Draw stage contents. */
        batch.a();
        // Draw order is batch content, then header shapes, then the stage UI last.
        this.drawContent(batch);
        batch.b();

        /* Draw shapes. */
        shapes.a(camera.f);
        shapes.a(ShapeRenderer.ShapeType.Filled);
        // The header draws through this screen's own ShapeRenderer, which is created in the
        // constructor.
        header.onRender(shapes);
        shapes.e();

        /* Draw ui. */
        stage.a();
    }

    @Override
    public void onPurchaseResult(HashMap<String, String> result) {
        super.onPurchaseResult(result);
        // Only a result whose success value is "1" is handled, and a value of remove_ads returns
        // before any pack is touched.
        if(result != null) {
            if (result.containsKey("success") && "1".equals(result.get("success"))) {
                if (result.containsKey("value") && result.get("value").equals("remove_ads")) {
                    return;
                }
                if (result.containsKey("sku")) {
                    // find sku
                    String sku = result.get("sku");
                    Log2.log(" find sku = " + sku);
                    // Position in PuzzleGame.hintNames is taken as the pack index, and no match
                    // leaves -1.
                    int packIndex = -1;
                    for(int i = 0; i < PuzzleGame.hintNames.length; i++) {
                        if(PuzzleGame.hintNames[i].equals(sku)) {
                            packIndex = i;
                            break;
                        }
                    }

                    // Both -1 and pack 0 are skipped, in line with refresh never putting pack 0 in
                    // the e(true) state.
                    if (packIndex > 0) {
                        // unlock according to the pack index

                        Log2.log(" unlock " + packIndex);
                        packButtons[packIndex].startUnlockAnimation();
                        packButtons[packIndex].setEffect(tileSheet);

                        // play special animation sound
                        SoundPlayer.play(SoundPlayer.unlockSound);

                        // Persisting the flag makes the next refresh read this pack as open.
                        Prefs.putBoolean("levelpack_open_" + packIndex, true);
                    }
                }
            }
        }
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LEVELPACK_SCREEN;
    }

    @Override
    public boolean onBackPressed() {
        // Returns true without changing screen; LevelScreen instead navigates and returns false.
        return true;
    }

}
