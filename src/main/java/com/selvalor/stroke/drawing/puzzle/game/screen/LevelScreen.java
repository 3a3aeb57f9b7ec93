/*
 * Shows one pack's 26 level buttons in rows of two inside a scroll pane, under a header holding
 * back, challenge and menu buttons. Pressing an unlocked level resets every level button and sets
 * all Theme colours from the pack's colour. It then builds a Puzzle, opens a GameScreen and may
 * try an interstitial ad. A second shared listener tells the header buttons apart by identity:
 * back returns to a new LevelPackScreen, challenge opens the daily challenge and menu calls
 * applyPlatformLayout. refresh() reloads each button's preview image and updates the challenge
 * button.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Align;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelButton;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelHighlight;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;
import java.util.HashMap;

public class LevelScreen extends GameScreen2 {

    private TitleBanner header;

    private Button menuButton;
    private LevelHighlight challengeButton;
    private Button backButton;

    /**
     * Exactly 26 buttons indexed by level number, matching the level count passed to each Puzzle;
     * row r holds levels 2r and 2r+1.
     */
    private LevelButton[] levelButtons;

    private VerticalGroup table;
    private ScrollPane scroll;

    /**
     * Zero-based pack index, shown plus one in the header and wrapped into the pack colours.
     */
    private int packIndex;

    private ShapeRenderer shapes;
    /**
     * Shared by all 26 level buttons; it casts event.d() to LevelButton.
     */
    private ClickListener levelClickListener;
    /**
     * Shared by the three header buttons; the click handler tells them apart by comparing against
     * the fields.
     */
    private ClickListener navClickListener;

    // --------------------------------------------------------------------------------------------

    public LevelScreen(PuzzleGame game, int packIndex) {
        super(game);

        /* Initialize. */
        this.packIndex = packIndex;

        shapes = new ShapeRenderer();
        shapes.a(true);

        levelClickListener = new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                LevelButton levelButton = (LevelButton) event.d();

                // Analytics is logged for locked levels too, because it comes before the lock
                // check.
                HashMap<String, String> map = new HashMap<>();
                map.put("pack", "" + packIndex);
                map.put("level", "" + levelButton.getLevelIndex());
                game.analytics.logEvent("level_btn", map, false);

                // Locked levels stop here, with no click sound, theme change or screen change.
                if (!levelButton.isLocked()) {
                    resetButtons();

                    int levelIndex = levelButton.getLevelIndex();
                    SoundPlayer.playClick();
                    int index = packIndex;
                    /* Wrap the pack index into the range of pack themes. */
                    if (index >= game.controller.packThemes.length)
                        index = index % game.controller.packThemes.length;
                    Theme.primaryColor = Theme.packColors[index];
                    Theme.secondaryColor = Theme.packColors[index];

                    // Light and dark colours are derived from new Color copies, so the shared pack
                    // colour object is not passed to b(); the light one gets 0.156 and the dark
                    // one -0.156 on the first three arguments, with 0 for the last.
                    Theme.baseColor = Theme.packColors[index];
                    Theme.lightColor = new Color(Theme.baseColor).b(0.156f, 0.156f, 0.156f, 0f);
                    Theme.darkColor = new Color(Theme.baseColor).b(-0.156f, -0.156f, -0.156f, 0f);
                    Theme.accentColor = new Color(Theme.defaultAccent);
                    Theme.backgroundColor = Color.c;

                    // 26 matches the number of level buttons built here.
                    Puzzle puzzle = new Puzzle(packIndex, levelIndex, 26);
                    puzzle.setGame(game);
                    changeScreen(new GameScreen(game, puzzle, true));

                    // The interstitial is tried after the screen change, and only when an ad
                    // manager exists and is_not_first reads true.
                    if(game.adManager != null && Prefs.getBoolean("is_not_first")) {
                        game.adManager.tryShowInterstitial("game_start");
                    }
                }
            }
        };

        navClickListener = new ClickListener() {

            // The two overrides set L on the pressed button's w() to 0.6 before the superclass
            // call and back to 1 after it.
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                ((Button) event.d()).w().L = 0.6f;
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                ((Button) event.d()).w().L = 1f;
            }

            @Override
            public void b(InputEvent event, float x, float y) {
                Button clickedButton = (Button) event.d();

                // Buttons are matched with equals against the three fields, so any other actor's
                // click does nothing.
                if (clickedButton.equals(backButton)) {
                    game.analytics.logClick(getScreenType().name() + "_btn_back");
                    resetButtons();
                    // Back delegates to onBackPressed, which builds a new LevelPackScreen rather
                    // than reusing the earlier one.
                    onBackPressed();
                } else if (clickedButton.equals(challengeButton)) {
                    // daily challenge
                    SoundPlayer.playClick();
                    resetButtons();
                    changeScreen(new DailyChallengeScreen(game, -1, -1));
                    game.analytics.logClick(getScreenType().name() + "_btn_challenge");
                } else if (clickedButton.equals(menuButton)) {
                    SoundPlayer.playClick();
                    game.analytics.logClick(getScreenType().name() + "_btn_menu");
                    game.applyPlatformLayout(LevelScreen.this, menuButton.a(Align.center), menuButton.b(Align.center));
                }
            }
        };

        /* Build and layout UI. */
        buildUi();
        layoutUi();

        // Reads Theme.primaryColor as it stood before this screen was built; LevelPackScreen sets
        // it from the pack colour.
        game.analytics.setBackgroundTexture(Theme.primaryColor);
    }

    // --------------------------------------------------------------------------------------------

    @Override
    public void buildUi() {
        /* Create and add header banner. */
        header = new TitleBanner(game, Texts.levelPack + " " + (packIndex + 1));
        // The header numbers packs from 1, so pack index 0 shows the levelPack text followed by 1.
        header.W();

        /* Create and add table with buttons. */
        table = new VerticalGroup();
        table.I();
        table.i(game.controller.packButtonPatch.e() / 5f);
        table.j(game.controller.packButtonPatch.e() / 5f);
        table.k(game.controller.packButtonPatch.e() / 5f);

        // Both size overrides read header, so header must be built first.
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
        HorizontalGroup row = null;
        levelButtons = new LevelButton[26];
        int scrollTo = 0;
        // A new row starts at every even index, giving 13 rows of two for 26 buttons; the row
        // being left gets j_() before the next one replaces it.
        for (int i = 0; i < levelButtons.length; i++) {
            if (i == 0 || i % 2 == 0) {
                if (row != null) row.j_();
                row = new HorizontalGroup();
                row.i(10);

                table.b(row);
            }
            levelButtons[i] = new LevelButton(game, packIndex, i);
            levelButtons[i].a(levelClickListener);
            row.b(levelButtons[i]);

            // scrollTo becomes the row of the last level that is neither solved nor locked, so
            // level 7 gives row 3; it stays 0 when every level is solved or locked.
            if (!levelButtons[i].isSolved() && !levelButtons[i].isLocked())
                scrollTo = i / 2;
        }
        table.j_();

        // scrollTo is a row number, not a level number, because levels were added two per row; the
        // factor here is 1.2.
        if(table.E().b > 0) {
            scroll.j_();
            scroll.d(false);
            scroll.p(100);
            scroll.d(0,
                    ((Actor) table.E().a(scrollTo)).l(),
                    ((Actor) table.E().a(scrollTo)).m(),
                    ((Actor) table.E().a(scrollTo)).n() * 1.2f
            );
        }

        /* Add menu button. */
        Button.ButtonStyle menuStyle = new Button.ButtonStyle();
        menuStyle.a = new TextureRegionDrawable(game.controller.menuPatch);
        menuButton = new Button(menuStyle);
        menuButton.a(navClickListener);
        menuButton.a(header.K(), header.n() / 2, Align.right);
        header.b(menuButton);

        /* Add challenge button. */
        Button.ButtonStyle challengeStyle = new Button.ButtonStyle();
        challengeStyle.a = new TextureRegionDrawable(game.controller.challengePatch);
        // Takes Theme.challengeColor and Color.b along with the style; refresh calls its
        // updateState.
        challengeButton = new LevelHighlight(game, Theme.challengeColor, Color.b, challengeStyle);
        challengeButton.a(navClickListener);
        // Placement reads menuButton.k(), so the menu button must already be positioned.
        challengeButton.a(menuButton.k(), header.n() / 2, Align.right);
        header.b(challengeButton);

        /* Add back navigation button. */
        Button.ButtonStyle backStyle = new Button.ButtonStyle();
        backStyle.a = new TextureRegionDrawable(game.controller.backPatch);
        backButton = new Button(backStyle);
        backButton.a(navClickListener);
        backButton.a(0, header.n() / 2, Align.left);
        header.b(backButton);
    }

    @Override
    public void layoutUi() {
        /* Layout table. */
        header.a(0, 0);
        stage.b(header);

        scroll.a(baseWidth/2f, baseHeight, Align.top);
        stage.b(scroll);
    }

    @Override
    public void render(float delta) {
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
        this.drawContent(batch);
        batch.b();

        /* Draw shapes. */
        shapes.a(camera.f);
        shapes.a(ShapeRenderer.ShapeType.Filled);
        header.onRender(shapes);
        shapes.e();

        /* Draw ui. */
        stage.a();
    }

    /**
     * Each refresh reloads the preview image of all 26 level buttons and updates the challenge
     * button.
     */
    @Override
    public void refresh() {
        super.refresh();
        for(int i = 0; i < levelButtons.length; i++) {
            levelButtons[i].loadPreviewImage();
        }
        challengeButton.updateState();
    }

    /**
     * Calls c() on every level button, and is run before leaving for a level, the daily challenge
     * or the pack list.
     */
    @Override
    public void resetButtons() {
        for(int i = 0; i < levelButtons.length; i++) {
            levelButtons[i].c();
        }
    }

    /**
     * Always builds a fresh LevelPackScreen, which sets up its buttons again and rereads the
     * unlock preferences in refresh; returns false.
     */
    @Override
    public boolean onBackPressed() {
        changeScreen(new LevelPackScreen(game));
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.LEVEL_SCREEN;
    }

}
