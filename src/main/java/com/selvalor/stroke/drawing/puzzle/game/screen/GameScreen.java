/*
 * Runs one level of a puzzle made of points and segments. It builds a header with the level text
 * and navigation buttons and a footer with undo, restart and hint buttons, then places
 * levelInfo.board in the space left between them. The constructor must call buildUi, layoutUi and
 * setupBoard in that order, because setupBoard measures levelLabel and buttonTable and hands
 * moveHistory to the board's DrawInputListener. Progress lives in moveHistory, the segment states,
 * the board path and hintsUsed; saveGame writes these to the "save_<pack>_<level>" preference, and
 * setupBoard reads them back and clears the key. The board reports back through onEvent, where WIN
 * captures an image of the solved board and opens WinScreen.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.HorizontalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.FBBannerAd;
import com.selvalor.stroke.drawing.puzzle.game.FBNAd;
import com.selvalor.stroke.drawing.puzzle.game.MyOSDGameApplication;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.ServerClient;
import com.selvalor.stroke.drawing.puzzle.game.Utils.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Utils.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.Utils.SoundPlayer;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.BoardListener;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;
import com.selvalor.stroke.drawing.puzzle.game.hints.PathStep;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.hints.Segment;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.CountdownWidget;
import com.selvalor.stroke.drawing.puzzle.game.calendar.CounterLabel;
import com.selvalor.stroke.drawing.puzzle.game.calendar.DrawInputListener;
import com.selvalor.stroke.drawing.puzzle.game.calendar.HighlightedIcon;
import com.selvalor.stroke.drawing.puzzle.game.calendar.LevelHighlight;
import com.selvalor.stroke.drawing.puzzle.game.calendar.RemoveAdsButton;
import com.selvalor.stroke.drawing.puzzle.game.calendar.StoneTrail;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;

import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class GameScreen extends GameScreen2 implements BoardListener {
    private DrawInputListener boardActor;
    private RemoveAdsButton tutorialOverlay;
    private Board board;
    private TitleBanner levelLabel;
    private HorizontalGroup buttonTable;
    private Button backButton;
    private Button menuButton;
    /**
     * Seconds added up by render since the screen was built. While game.isVisible is false, render
     * draws nothing but the clear colour until this reaches 0.3.
     */
    public float elapsedTime;
    /**
     * Chosen by the caller; layoutUi uses it to pick between animated entrance actions and fixed
     * positions for the header and footer.
     */
    private boolean slideIn;
    private Puzzle levelInfo;
    private ShapeRenderer shapeRenderer;
    private LevelHighlight challengeButton;
    private HighlightedIcon undoButton;
    private HighlightedIcon restartButton;
    /**
     * Package-private so HintButtonListener can update its count after spending or granting hints.
     */
    CounterLabel hintButton;
    private CountdownWidget fairyButton;
    /**
     * Also read by HintButtonListener to ignore clicks while a trail is showing. It is null until
     * the first hint, and resetBoard sets it back to null.
     */
    StoneTrail hintPanel;
    /**
     * Number of hint batches shown so far, each covering up to five segments. It is restored from
     * a save and is not cleared by resetBoard, so restarting keeps the hint progression.
     */
    private int hintsUsed = 0;
    /**
     * Set once in the constructor. Restarts do not reset it, so the finish report's "time" counts
     * from when the screen was created.
     */
    private long startTime;
    /**
     * Segments in the order they were added, with the last entry undone first. The same Array is
     * given to DrawInputListener, and saveGame stores the ids in this order.
     */
    Array<Segment> moveHistory;
    /**
     * Static, so it counts finished levels across every GameScreen instance in the process, not
     * just this one.
     */
    static int level;

    /**
     * Sends the "finish" report, plus a "daily_finish" report for daily levels. The analytics call
     * receives a copy of each map, while ServerClient gets the original.
     */
    private void logGameFinished() {
        Activity activity = MyOSDGameApplication.getActivity();
        // Incremented before the Runnable is posted. The Runnable reads level when it runs, so a
        // native levels ad is requested on the second, fourth and later even finishes.
        level++;
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    if(level%2==0){
                        FBNAd.loadFbNativeLevelsAd(activity);
                    }
                }
            });
        }

        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->p()V"+"----gameComplete---"+"调用showNativeAdLevels()");

        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("action", "game");
        params2.put("level_id", "" + (levelInfo.getLevel() + 1));
        params2.put("pack_id", "" + (levelInfo.getPack() + 1));
        // Whole seconds by integer division: 95400 ms since startTime gives "95".
        params2.put("time", "" + (System.currentTimeMillis() - startTime) / 1000);
        params2.put("sub_action", "finish");
        params2.put("hints_used", "" + hintsUsed);
        game.analytics.logEvent("game", new HashMap<String, String>(params2), false);
        ServerClient.sendRequest(null, params2);

        if (levelInfo.isDaily()) {
            HashMap<String, String> params3 = new HashMap<String, String>();
            params3.put("action", "daily_finish");
            params3.put("level_id", "" + (levelInfo.getLevel() + 1));
            params3.put("pack_id", "" + (levelInfo.getPack() + 1));
            params3.put("time", "" + (System.currentTimeMillis() - startTime) / 1000);
            params3.put("hints_used", "" + hintsUsed);
            game.analytics.logEvent("daily_finish", new HashMap<String, String>(params3), false);
            ServerClient.sendRequest(null, params3);
        }
    }

    /**
     * Called from trackScreenView. It calls FBBannerAd.showFBBannerView on the Android UI thread,
     * then sends the "start" report. Daily levels add a second report with action "daily_start".
     */
    private void logGameStarted() {
        Activity activity = MyOSDGameApplication.getActivity();
        if(activity!=null){
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FBBannerAd.showFBBannerView();
                }
            });
        }
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->l()V");

        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("action", "game");
        params2.put("level_id", "" + (levelInfo.getLevel() + 1));
        params2.put("pack_id", "" + (levelInfo.getPack() + 1));
        params2.put("sub_action", "start");
        game.analytics.logEvent("game", new HashMap<String, String>(params2), false);
        ServerClient.sendRequest(null, params2);

        if (levelInfo.isDaily()) {
            HashMap<String, String> params3 = new HashMap<String, String>();
            params3.put("action", "daily_start");
            params3.put("level_id", "" + (levelInfo.getLevel() + 1));
            params3.put("pack_id", "" + (levelInfo.getPack() + 1));
            game.analytics.logEvent("game", new HashMap<String, String>(params3), false);
            ServerClient.sendRequest(null, params3);
        }
    }

    public GameScreen(PuzzleGame game, Puzzle levelInfo, boolean slideIn) {
        super(game);
        // Only pack 0 with getLevel() equal to 1 (reported as level 2) copies the "large_screen"
        // preference into PuzzleGame.hasRoomForAds.
        if (levelInfo.getLevel() == 1 && levelInfo.getPack() == 0)
            PuzzleGame.hasRoomForAds = Prefs.getBoolean("large_screen");
        this.slideIn = slideIn;
        this.levelInfo = levelInfo;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        // setupBoard reads sizes from levelLabel and buttonTable, so it must run after buildUi has
        // created them.
        buildUi();
        layoutUi();
        setupBoard();

        game.analytics.setBackgroundTexture(Theme.secondaryColor);
        startTime = System.currentTimeMillis();
        // When the "debug" preference is true, a click on the board reports WIN straight away,
        // skipping the puzzle.
        board.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY) {
                if (Prefs.getBoolean("debug")) {
                    GameScreen.this.onEvent(BoardListener.Event.WIN);
                }
            }
        });
    }

    @Override
    public void trackScreenView() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->j()V");
        super.trackScreenView();
        logGameStarted();

        // The direction help opens at most once for each flags value. It needs MathUtils.c on the flags,
        // bit 0 clear, and no "lock_direction_show<flags>" preference yet. The WIN event stores
        // that key.
        if (MathUtils.c(levelInfo.getDirectionFlags()) && (levelInfo.getDirectionFlags() & 1) == 0 && !Prefs.getBoolean("lock_direction_show" + levelInfo.getDirectionFlags()))
            changeScreen(new HelpScreen(game, levelInfo.getDirectionFlags()));
    }

    /**
     * Called by the restart button after resetBoard(true), so hintsUsed and startTime carry over
     * into the restarted attempt.
     */
    private void logGameRestarted() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->n()V");
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("action", "game");
        params2.put("level_id", "" + (levelInfo.getLevel() + 1));
        params2.put("pack_id", "" + (levelInfo.getPack() + 1));
        params2.put("sub_action", "restart");
        game.analytics.logEvent("game", new HashMap<String, String>(params2), false);
        ServerClient.sendRequest(null, params2);
    }

    /**
     * Called at the start of every showHintPanel, so each hint batch sends exactly one "hint"
     * report.
     */
    private void logHintUsed() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->o()V");
        HashMap<String, String> params2 = new HashMap<String, String>();
        params2.put("action", "game");
        params2.put("level_id", "" + (levelInfo.getLevel() + 1));
        params2.put("pack_id", "" + (levelInfo.getPack() + 1));
        params2.put("sub_action", "hint");
        game.analytics.logEvent("game", new HashMap<String, String>(params2), false);
        ServerClient.sendRequest(null, params2);
    }

    private void setupBoard() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->q()V");
        // The index is nextFloat times the number of pack colours, truncated. With 6 colours and
        // nextFloat 0.5 the index is 3.
        Theme.primaryColor = Theme.packColors[((int) (Log2.random().nextFloat() * Theme.packColors.length))];
        Theme.lightColor = new Color(Theme.primaryColor).b(0.156F, 0.156F, 0.156F, 0);
        Theme.darkColor = new Color(Theme.primaryColor).b(-0.156F, -0.156F, -0.156F, 0);
        Theme.neutralColor = new Color(0xccd1d9ff);

        board = levelInfo.board;
        moveHistory = new Array<Segment>(board.getSegments().b);
        board.getPoints().a(Board.POINT_COMPARATOR);
        for (int i = 0; i < board.getPoints().b; i++) {
            board.getPoints().a(i).setColor(Theme.primaryColor);
            board.getPoints().a(i).setAnimDuration(0.3167F);
        }
        // The save is keyed by the raw zero-based pack and level, for example "save_0_4". An empty
        // string means there is nothing to restore.
        String str_data = Prefs.getString("save_" + levelInfo.getPack() + "_" + levelInfo.getLevel());
        if (!str_data.isEmpty()) {
            try {
                JSONObject saveData = new JSONObject(str_data);
                // Each segment state is stored under its index as a string key, "0" to n-1,
                // matching saveGame. A missing key throws, and the catch keeps the states already
                // applied and skips everything after, including clearing the key.
                for (int i = 0; i < board.getSegments().b; i++) {
                    board.getSegments().a(i).setState(saveData.getInt(i + ""));
                }
                // The save is cleared once the segment states have loaded, so it is used once.
                // Only saveGame, when the board has a path, writes a new one.
                Prefs.putString("save_" + levelInfo.getPack() + "_" + levelInfo.getLevel(), "");

                // The active point is found by comparing its text with "active". The first match
                // becomes the new PathStep; no match leaves the path unset.
                String active = saveData.getString("active");
                for (int i = 0; i < board.getPoints().b; i++)
                    if (board.getPoints().a(i).getText().equals(active)) {
                        board.setPath(new PathStep(board.getPoints().a(i)));
                        break;
                    }
                // Saved undo ids are matched against segment ids in saved order, which rebuilds
                // moveHistory in its old order. Ids with no matching segment are skipped. The
                // Integer cast relies on the array holding integers.
                JSONArray undoHistory = saveData.getJSONArray("undo");
                for (int i = 0; i < undoHistory.length(); i++)
                    for (int j = 0; j < board.getSegments().b; j++)
                        if (board.getSegments().a(j).getId() == (Integer) undoHistory.get(i)) {
                            moveHistory.a(board.getSegments().a(j));
                            break;
                        }
                hintsUsed = saveData.getInt("countOfHint");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Segments get 0.3167 + 2 × 0.08 = 0.4767 s, longer than the 0.3167 s given to points.
        // resetBoard(true) repeats both values.
        for (int i = 0; i < board.getSegments().b; i++) {
            board.getSegments().a(i).setAnimDuration(0.3167F + 0.08F * 2.0F);
        }
        boardActor = new DrawInputListener(game, board, moveHistory);
        board.a(boardActor);
        float headerHeight = levelLabel.L();
        float footerHeight = (buttonTable.n());
        // What is left of baseHeight after the score offset, the banner (only while game.isVisible
        // is false), footerHeight and headerHeight. With baseHeight 1000, scoreOffset 50,
        // bannerHeight 100, footer 150 and header 100 it is 600, so the board gets x = baseWidth /
        // 2 and y = 600 / 2 + 100 = 400.
        float contentAreaHeight = baseHeight
                - PuzzleGame.scoreOffset
                - (game.isVisible ? 0 : PuzzleGame.bannerHeight)
                - footerHeight
                - headerHeight;
        board.a(baseWidth / 2, contentAreaHeight / 2 + headerHeight, 1);
        stage.b(board);
        boardActor.setState(this);
    }


    @Override
    public void buildUi() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->f()V");
        levelLabel = new TitleBanner(game, (levelInfo.getLevel() + 1) + "/" + levelInfo.getLevelCount());
        levelLabel.W();

        Button.ButtonStyle style1 = new Button.ButtonStyle();
        style1.a = new TextureRegionDrawable(game.assets.menuRegion);
        menuButton = new Button(style1);
        menuButton.a(levelLabel.K() - menuButton.m(), levelLabel.n() / 2, 8);
        levelLabel.b(menuButton);
        menuButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY, int pointer, int button) {
                super.b(event, actorX, actorY, pointer, button);
                menuButton.b(1.0F, 1.0F, 1.0F, 1.0F);
            }

            @Override
            public boolean a(InputEvent event, float actorX, float actorY, int pointer, int button) {
                menuButton.b(1.0F, 1.0F, 1.0F, 0.6F);
                return super.a(event, actorX, actorY, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y) {
                SoundPlayer.playClick();
                game.analytics.logClick(getScreenType().name() + "_btn_menu");

                game.applyPlatformLayout(GameScreen.this, menuButton.a(1), menuButton.b(1));
            }
        });

        Button.ButtonStyle style2 = new Button.ButtonStyle();
        style2.a = new TextureRegionDrawable(game.assets.backRegion);
        backButton = new Button(style2);
        backButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY, int pointer, int button) {
                super.b(event, actorX, actorY, pointer, button);
                backButton.b(1.0F, 1.0F, 1.0F, 1.0F);
            }

            @Override
            public boolean a(InputEvent event, float actorX, float actorY, int pointer, int button) {
                backButton.b(1.0F, 1.0F, 1.0F, 0.6F);
                return super.a(event, actorX, actorY, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y) {
            	// onBackPressed saves progress before leaving, so a back click keeps the current
            	// attempt.
            	onBackPressed();
            	Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e$7;-->b(Lcom/badlogic/gdx/f/a/f;FF)V");
                game.analytics.logClick(getScreenType().name() + "_btn_back");
            }
        });
        backButton.a(0, levelLabel.n() / 2, 8);
        levelLabel.b(backButton);

        Button.ButtonStyle style3 = new Button.ButtonStyle();
        style3.a = new TextureRegionDrawable(game.assets.challengeRegion);
        challengeButton = new LevelHighlight(game, Theme.accentColor, Color.b, style3);
        challengeButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY, int pointer, int button) {
                super.b(event, actorX, actorY, pointer, button);
                challengeButton.b(1.0F, 1.0F, 1.0F, 1.0F);
            }

            @Override
            public boolean a(InputEvent event, float actorX, float actorY, int pointer, int button) {
                challengeButton.b(1.0F, 1.0F, 1.0F, 0.6F);
                return super.a(event, actorX, actorY, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y) {
                SoundPlayer.playClick();
                changeScreen(new DailyChallengeScreen(game, -1, -1));
                game.analytics.logClick(getScreenType().name() + "_btn_challenge");
            }
        });
        challengeButton.a(menuButton.k(), levelLabel.n() / 2, 16);
        levelLabel.b(challengeButton);

        Button.ButtonStyle style4 = new Button.ButtonStyle();
        style4.a = new TextureRegionDrawable(game.assets.undoRegion);
        undoButton = new HighlightedIcon(game, Theme.buttonColor, Theme.secondaryColor, Theme.iconColor, style4);
        // Undo reverts the last segment in moveHistory. If the path has a current point, that
        // point moves to the other end of the segment: a point equal to the segment's start goes
        // to its end, and any other point goes to its start.
        undoButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY) {
                game.analytics.logClick(getScreenType().name() + "_btn_undo");
                if (moveHistory.b > 0) {
                    SoundPlayer.play(SoundPlayer.UNDO);
                    int move_id = moveHistory.b - 1;
                    moveHistory.a(move_id).undo();
                    if (board.getPath() != null && board.getPath().getPoint() != null) {
                        if (board.getPath().getPoint().equals(moveHistory.a(move_id).getStart()))
                            board.getPath().setPoint(moveHistory.a(move_id).getEnd());
                        else
                            board.getPath().setPoint(moveHistory.a(move_id).getStart());
                    }
                    moveHistory.b(move_id);
                }
                // Checked after the undo step too, so undoing the final entry, or clicking with
                // nothing to undo, leaves the board with no path.
                if (moveHistory.b == 0)
                    board.setPath((PathStep) null);
            }
        });

        Button.ButtonStyle style5 = new Button.ButtonStyle();
        style5.a = new TextureRegionDrawable(game.assets.restartRegion);
        restartButton = new HighlightedIcon(game, Theme.buttonColor, Theme.secondaryColor, Theme.iconColor, style5);
        restartButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float actorX, float actorY) {
                game.analytics.logClick(getScreenType().name() + "_btn_restart");
                // true picks a new pack colour for the restarted board. The interstitial is tried
                // only when adManager is not null.
                resetBoard(true);
                logGameRestarted();
                if(game.adManager!=null){
                	game.adManager.tryShowInterstitial("restart_game");
                }
            }
        });
        Button.ButtonStyle style6 = new Button.ButtonStyle();
        style6.a = new TextureRegionDrawable(game.assets.hintRegion);
        hintButton = new CounterLabel(game, Theme.buttonColor, Theme.accentColor, Color.b, style6);
        hintButton.setCount(GameSettings.getInstance().getHintCount());
        // HintButtonListener calls back into resetBoard and showHintPanel and reads hintPanel,
        // moveHistory and hintButton.
        hintButton.a(new HintButtonListener(this));

        buttonTable = new HorizontalGroup() {
            @Override
            public float L() {
                return super.L() * 1.1f;
            }
        };
        buttonTable.i(undoButton.m() * 0.67f);
        buttonTable.b(undoButton);
        buttonTable.b(restartButton);
        buttonTable.b(hintButton);
        buttonTable.W();
        if (!GameSettings.getInstance().isPremium()) {
            fairyButton = new CountdownWidget(game);
            // Sets PuzzleGame.isFirstLaunch to true before the rewarded video, so the reward that
            // onPurchaseResult receives adds getBonusHints rather than getRewardHints.
            fairyButton.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    fairyButton.onTimeUp();
                    PuzzleGame.isFirstLaunch = true;
                    game.analytics.logClick("fairy_btn_clicked");
                    game.adManager.showRewardedVideo();
                }
            });
        }
    }

    /**
     * Each call shows the next batch of up to five segments as a StoneTrail, starting at segment
     * hintsUsed × 5 capped at the last index. It also marks the previous batch as hinted. With 12
     * segments and hintsUsed 2, start is 10, counts 5 to 9 are marked, the path moves to the end
     * of segment 9, and the trail gets the start of segment 10 plus the ends of 10 and 11. The
     * next call has start min(15, 11) = 11 and a two-point trail.
     */
    final void showHintPanel() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->r()V");
        logHintUsed();
        if (hintPanel != null) {
            hintPanel.d();
            hintPanel.a();
        }
        hintPanel = new StoneTrail(game);
        int start = Math.min(hintsUsed * 5, board.getSegments().b - 1);
        if (hintsUsed > 0) {
            int targetAlphaIndex = (hintsUsed - 1) * 5;
            int alphaIndex = 0;
            int currIndex = 0;
            // alphaIndex counts segments until it reaches start. A drawn segment counts itself; an
            // undrawn one counts the first earlier drawn segment whose endpoints match it (match
            // not NO_EQUAL); an undrawn one with no such match is not counted. Only counts at or
            // above targetAlphaIndex are marked, which limits marking to the previous batch.
            while (alphaIndex < start && currIndex < board.getSegments().b) {
                if (board.getSegments().a(currIndex).isDrawn()) {
                    if (alphaIndex >= targetAlphaIndex) {
                        board.getSegments().a(currIndex).markHinted();
                    }
                    alphaIndex++;
                } else {
                    // find an earlier drawn segment that matches this one
                    int prevIndex = 0;
                    while (prevIndex < currIndex) {
                        if (board.getSegments().a(prevIndex).isDrawn()) {
                            if (board.getSegments().a(prevIndex).match(board.getSegments().a(currIndex).getStart(), board.getSegments().a(currIndex).getEnd(), false) != Segment.MatchResult.NO_EQUAL) {
                                break;
                            }
                        }
                        prevIndex++;
                    }
                    if (prevIndex < currIndex) {
                        if (alphaIndex >= targetAlphaIndex) {
                            board.getSegments().a(prevIndex).markHinted();
                        }
                        alphaIndex++;
                    }
                }
                currIndex++;
            }
            // The path resumes at the end of segment start - 1, the last segment before the new
            // batch.
            board.setPath(new PathStep(board.getSegments().a(start - 1).getEnd()));
        }
        Array<ParticleActor> ownedStones = new Array<ParticleActor>();
        ownedStones.a(board.getSegments().a(start).getStart());
        for (int i = start, end = Math.min(start + 5, board.getSegments().b); i < end; i++)
            ownedStones.a(board.getSegments().a(i).getEnd());
        hintPanel.playTrail(ownedStones, false);
        board.b(hintPanel);
        // Raised only after the batch has been computed, so the calculation above uses the count
        // from before this hint.
        hintsUsed++;
    }

    /**
     * Puts every segment back to its initialState with done false, removes the board path and the
     * hint panel, and resets each point's scale and effect. hintsUsed and startTime are not
     * touched. With refreshColors false, as used by the hint button, the current colours and
     * animation durations stay.
     */
    final void resetBoard(boolean refreshColors) {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->b(Z)V");
        if (refreshColors) {
            Theme.primaryColor = Theme.packColors[((int) (Log2.random().nextFloat() * Theme.packColors.length))];
            Theme.lightColor = new Color(Theme.primaryColor).b(0.156F, 0.156F, 0.156F, 0);
            Theme.darkColor = new Color(Theme.primaryColor).b(-0.156F, -0.156F, -0.156F, 0);
            Theme.neutralColor = new Color(0xccd1d9ff);
        }
        if (hintPanel != null) {
            hintPanel.d();
            hintPanel.a();
            hintPanel = null;
        }
        moveHistory.d();
        board.setPath((PathStep) null);
        for (int i = 0; i < board.getSegments().b; i++) {
            board.getSegments().a(i).setDone(false);
            board.getSegments().a(i).setState(board.getSegments().a(i).initialState);
        }
        for (int i = 0; i < board.getPoints().b; i++) {
            board.getPoints().a(i).resetScale();
            board.getPoints().a(i).stopEffect();
        }
        if (refreshColors) {
            for (int i = 0; i < board.getPoints().b; i++) {
                board.getPoints().a(i).setColor(Theme.primaryColor);
                board.getPoints().a(i).setAnimDuration(0.3167F);
            }
            for (int i = 0; i < board.getSegments().b; i++)
                board.getSegments().a(i).setAnimDuration(2.0F * 0.08F + 0.3167F);
        }
    }

    @Override
    public void layoutUi() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->g()V");

        // With slideIn, the header and footer get actions lasting 0.3167 s. The footer's distance
        // depends on game.isVisible: footer height + bannerHeight + scoreOffset when false, and
        // footer height × 1.1 + scoreOffset when true. With height 150, banner 100 and offset 50
        // that is 300 versus 215.
        if (slideIn) {
            levelLabel.a(0, -levelLabel.n());
            levelLabel.a(Actions.a(0, 0, 0.3167F, Interpolation.a));
            buttonTable.a(baseWidth / 2, baseHeight, 4);
            if(!game.isVisible){
                buttonTable.a(Actions.a(Actions.b(0, -(buttonTable.n() + PuzzleGame.bannerHeight + PuzzleGame.scoreOffset), 0.3167F, Interpolation.a), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        // Runs when the footer action ends, and adds the hint label only if the
                        // player is still not premium and game.isVisible is still false at that
                        // moment.
                        if (!GameSettings.getInstance().isPremium()) {
                            if(!game.isVisible)
                                hintButton.addLabel();
                        }
                    }
                })));
            }else{
                buttonTable.a(Actions.a(Actions.b(0, -(buttonTable.n() * 1.1f + PuzzleGame.scoreOffset), 0.3167F, Interpolation.a), Actions.a(new Runnable() {
                    @Override
                    public void run() {
                        if (!GameSettings.getInstance().isPremium()) {
                            if(!game.isVisible)
                                hintButton.addLabel();
                        }
                    }
                })));
            }
        } else {
            levelLabel.a(0, 0);
            buttonTable.a(baseWidth / 2, baseHeight - PuzzleGame.scoreOffset - PuzzleGame.bannerHeight - buttonTable.n(), 4);
            if (!GameSettings.getInstance().isPremium()) {
                if(!game.isVisible)
                    hintButton.addLabel();
            }
        }
        stage.b(levelLabel);
        stage.b(buttonTable);
        // Added only while game.isVisible is false and PuzzleGame.bannerCover is true. onResume
        // and a referral purchase in onPurchaseResult remove it again.
        if (!game.isVisible && PuzzleGame.bannerCover) {
            tutorialOverlay = new RemoveAdsButton(game);
            stage.b(tutorialOverlay);
        }

        if (fairyButton != null)
            fairyButton.show(stage);
    }

    @Override
    public void render(float delta) {
        // Skipped when transparentBackground is set, so whatever is already in the frame shows
        // through.
        if (!transparentBackground) {
            Gdx.g.glClearColor(Theme.backgroundColor.I, Theme.backgroundColor.J, Theme.backgroundColor.K, 1);
            // GL_COLOR_BUFFER_BIT
            Gdx.g.glClear(16384);
        }
        elapsedTime += delta;

        // While game.isVisible is false, the first 0.3 s after construction only clear the screen;
        // at 60 frames per second that is about 18 frames.
        if (game.isVisible || (elapsedTime >= 0.3F)) {
            camera.a();
            batch.a(camera.f);
            stage.a(delta);
            shapeRenderer.a(camera.f);
            shapeRenderer.a(ShapeRenderer.ShapeType.Filled);

            // The header and board shapes are drawn through shapeRenderer on every frame that
            // passes the check above, between the two stage calls.
            levelLabel.onRender(shapeRenderer);
            board.drawShapes(shapeRenderer);
            shapeRenderer.e();
            stage.a();
        }
    }

    @Override
    public void onResume() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->a()V");
        super.onResume();
        hintButton.setCount(GameSettings.getInstance().getHintCount());
        challengeButton.updateState();
        if (game.isVisible) {
            if (buttonTable.b().b == 0)
                buttonTable.a(baseWidth / 2, baseHeight - buttonTable.n() * 1.1f, 4);
            if (tutorialOverlay != null) {
                tutorialOverlay.a();
                tutorialOverlay = null;
            }
            hintButton.removeLabel();
            GameSettings.getInstance().setHintCount(Integer.MAX_VALUE);
            GameSettings.getInstance().setPremium(true);
        }

        if (GameSettings.getInstance().isPremium()) {
            hintButton.removeLabel();
            if (fairyButton != null) {
                fairyButton.d();
                fairyButton.a();
                fairyButton = null;
            }
        }
        game.analytics.onScreenResumed();
    }

    @Override
    public boolean onBackPressed() {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->h()V");
        // Saving comes first so that progress is stored before the screen changes. Packs numbered
        // 1000 or more return to DailyChallengeScreen with pack and level; other packs return to
        // LevelScreen.
        saveGame();
        if (fairyButton != null)
            fairyButton.d();
        if (levelInfo.getPack() >= 1000)
            changeScreen(new DailyChallengeScreen(game, levelInfo.getPack(), levelInfo.getLevel()));
        else
            changeScreen(new LevelScreen(game, levelInfo.getPack()));
        return false;
    }

    
    /**
     * Calls FBBannerAd.disFBBannerAd on the Android UI thread, then writes progress only when the
     * board has a path. Because setupBoard already cleared the key, leaving with no path leaves no
     * save. Three segments in states 0, 1, 1, active "B", undo ids 7 and 4, and one hint give
     * {"0":0,"1":1,"2":1,"active":"B","countOfHint":1,"undo":[7,4]}.
     */
    public void saveGame() {
    	Activity activity = MyOSDGameApplication.getActivity();
    	if(activity!=null){
    		activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    FBBannerAd.disFBBannerAd();
                }
            });
    	}
    	Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->k()V");
        if (board.getPath() != null){
        	 JSONObject saveData = new JSONObject();
             try {
                 for (int i = 0; i < board.getSegments().b; i++)
                	 saveData.put(i + "", board.getSegments().a(i).getState());
                 saveData.put("active", board.getPath().getPoint().getText());
                 saveData.put("countOfHint", hintsUsed);
                 JSONArray undoHistory = new JSONArray();
                 for (int i = 0; i < moveHistory.b; i++)
                    undoHistory.put(moveHistory.a(i).getId());
                 saveData.put("undo", undoHistory);
                 // The preference is written last, so any exception while building the JSON leaves
                 // the stored value as it was.
                 Prefs.putString("save_" + levelInfo.getPack() + "_" + levelInfo.getLevel(), saveData.toString());
             } catch (Exception e) {
             }

        }
       
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.GAME_SCREEN;
    }

    @Override
    public void onEvent(BoardListener.Event event) {
        switch (event) {
            case WIN:
                if (fairyButton != null) {
                    fairyButton.onTimeUp();
                    fairyButton.d();
                    fairyButton.a();
                    fairyButton = null;
                }
                // Writes the same lock key that trackScreenView and SHOW_ERROR check, so direction
                // help for this flags value does not open again.
                if (MathUtils.c(levelInfo.getDirectionFlags()) && (levelInfo.getDirectionFlags() != 1) && !Prefs.getBoolean("lock_direction_show" + levelInfo.getDirectionFlags()))
                    Prefs.putBoolean("lock_direction_show" + levelInfo.getDirectionFlags(), true);
                logGameFinished();
                if (!levelInfo.isDaily()) {
                    for (int i = 0; i < board.getPoints().b; i++)
                        board.getPoints().a(i).stopEffect();
                    for (int i = 0; i < board.getSegments().b; i++)
                        board.getSegments().a(i).setDone(true);
                    if (hintPanel != null)
                        hintPanel.a();

                    // The backdrop and board are drawn at once, outside render, so the solved
                    // board is on screen before Log2.capture is called.
                    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
                    shapeRenderer.a(Color.c);
                    shapeRenderer.b(board.k() - 10, board.l() - 10,
                            board.K() + 20,
                            board.L() + 20);
                    board.drawShapes(shapeRenderer);
                    shapeRenderer.e();
                    batch.a();
                    board.a(batch, 1);
                    batch.b();

                    //get the pixel position and dimension of the board
                    float renderX = (float) Gdx.b.b() / baseWidth;
                    float renderY = (float) Gdx.b.c() / baseHeight;
                    int cacheWidth = (int) (board.m() * renderX);
                    int cacheHeight = (int) (board.n() * renderY);
                    Pixmap pixelCache = Log2.capture(
                            (int) (board.k() * renderX),
                            (int) (Gdx.b.c() - renderY * board.b(2)),
                            cacheWidth,
                            cacheHeight, false);

                    //save a scaled image of the solved board
                    try {
                        // The longer side sets the scale against 0.75 of the matching shareFrame
                        // value. For an 800×600 capture and a shareFrame.d() of 640, scale is 0.6
                        // and the stored image is 480×360.
                        float scale = cacheWidth > cacheHeight ?
                                0.75f * game.assets.shareFrame.d() / cacheWidth :
                                0.75f * game.assets.shareFrame.e() / cacheHeight;
                        pixelCache = Log2.scale((int) (cacheWidth * scale), (int) (cacheHeight * scale), pixelCache);
                        // The name uses the zero-based pack and level, unlike the reports: pack 2,
                        // level 5 gives "l2_5.cim".
                        PixmapIO.a(Gdx.e.c("l" + levelInfo.getPack() + "_" + levelInfo.getLevel() + ".cim"), pixelCache);
                    } catch (Exception e){
                        // A failed resize or write is only logged, and the win still goes on to
                        // WinScreen.
                        Log2.log("cache image error " + e.getMessage());
                    }
                    if (pixelCache != null)
                        pixelCache.c();
                }
                changeScreen(new WinScreen(game, levelInfo));
                break;
            case SHOW_ERROR:
                // Help opens on an error only when bit 1 (value 2) of the flags is set and its
                // lock key is missing. Going back from that help cancels the board's current path
                // first.
                if ((levelInfo.getDirectionFlags() & 2) != 0 && !Prefs.getBoolean("lock_direction_show" + levelInfo.getDirectionFlags())) {
                    changeScreen(new HelpScreen(game, levelInfo.getDirectionFlags()) {
                        @Override
                        public boolean onBackPressed() {
                            if (GameScreen.this.board.getPath() != null)
                                GameScreen.this.board.getPath().cancel();
                            return super.onBackPressed();
                        }
                    });
                }
                break;
            case READY_FOR_END:
                if (fairyButton != null) {
                    fairyButton.onTimeUp();
                    fairyButton.d();
                    fairyButton.a();
                    fairyButton = null;
                }
                // true also picks a new pack colour, as the restart button does.
                resetBoard(true);
                if (hintPanel != null)
                    hintPanel.a();
                break;
        }
    }

    @Override
    public void onPurchaseResult(HashMap<String, String> data) {
        Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e;-->a(Ljava/util/HashMap;)V");
        super.onPurchaseResult(data);
        if (data.containsKey("rewarded") && data.get("rewarded").equals("1")) {
            if (PuzzleGame.isFirstLaunch)
                GameSettings.getInstance().addHints(GameSettings.getInstance().getBonusHints());
            else
                GameSettings.getInstance().addHints(GameSettings.getInstance().getRewardHints());
            PuzzleGame.isFirstLaunch = false;
            hintButton.setCount(GameSettings.getInstance().getHintCount());
        }
        if (data.containsKey("success") && data.get("success").equals("1") && data.containsKey("sku")) {
            String code = data.get("sku");
            if (code.equals(PuzzleGame.referralCode)) {
                if (tutorialOverlay != null) {
                    tutorialOverlay.a();
                    tutorialOverlay = null;
                }
                GameSettings.getInstance().setPremium(true);
            }
            if (code.equals(PuzzleGame.storeCode))
                GameSettings.getInstance().setPremium(true);
        }
    }
}
