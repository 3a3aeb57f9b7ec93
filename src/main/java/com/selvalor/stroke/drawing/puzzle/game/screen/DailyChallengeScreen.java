/*
 * Shows the daily-challenge screen: a month calendar of daily puzzles with a status icon, month
 * arrows, a play button and a confetti effect for solved months. The constructor chooses a colour
 * for the current month, builds and lays out the widgets, selects the requested year and month,
 * then calls refresh. Month-arrow taps move the MonthCalendar and call refresh again, which
 * re-syncs the label, arrow buttons, icon, confetti and theme colour. The shared click listener
 * handles home, play and level taps, and render draws the stage together with the hud and banner
 * shapes and the confetti.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffectPool;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selvalor.stroke.drawing.puzzle.game.FBBannerAd;
import com.selvalor.stroke.drawing.puzzle.game.MyOSDGameApplication;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.Hud;
import com.selvalor.stroke.drawing.puzzle.game.calendar.MonthCalendar;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class DailyChallengeScreen extends GameScreen2 {

    private TitleBanner board;
    private Label progressLabel;
    private Button redoButton;
    private Button undoButton;
    private TextButton playButton;
    private Button homeButton;
    private Button levelButton;
    private Image statusIcon;
    private MonthCalendar logic;
    private Hud hud;
    /**
     * Holds the confetti effect, with an initial capacity of 1 and a maximum of 2; confetti is the
     * single effect taken from it, or null when none is showing.
     */
    private ParticleEffectPool pool;
    private ParticleEffectPool.PooledEffect confetti;
    private ShapeRenderer shapeRenderer;
    /**
     * Shared by the home, level and play buttons; the month arrows get their own listeners on
     * their containers instead.
     */
    private ClickListener clickListener = new ClickListener() {
        @Override
        public void b(InputEvent event, float x, float y) {
            // Casts the event's target to Button, so only Buttons may register this listener.
            Button button = (Button) event.d();
            // Home skips the click sound, because onBackPressed does the screen change itself.
            if (button.equals(homeButton)) {
                onBackPressed();
            } else {
                SoundPlayer.playClick();
                if (button.equals(playButton)) {
                    MonthCalendar.CalendarDate cd = logic.getSelectedDate();
                    // The theme colours must be set before the Puzzle and GameScreen are created;
                    // the light and dark variants shift the first three channels by plus or minus
                    // 0.156.
                    Theme.baseColor = Theme.primaryColor.d();
                    Theme.lightColor = new Color(Theme.baseColor).b(0.156f, 0.156f, 0.156f, 0);
                    Theme.darkColor = new Color(Theme.baseColor).b(-0.156f, -0.156f, -0.156f, 0);
                    Theme.neutralColor = new Color(-858662401);
                    Theme.contrastColor = Color.c;
                    // Converts the one-based day to a zero-based index, so day 1 becomes 0.
                    Puzzle puzzle = new Puzzle(logic.getMonthIndex(), cd.day - 1, cd.daysInMonth);
                    puzzle.setGame(game);
                    puzzle.setDaily(true);
                    changeScreen(new GameScreen(game, puzzle, true));
                } else if (button.equals(levelButton)) {
                    game.applyPlatformLayout(DailyChallengeScreen.this, levelButton.a(1), levelButton.b(1));
                }
            }
        }

        @Override
        public boolean a(InputEvent event, float x, float y, int pointer, int button) {
            Button pressed = ((Button) event.d());
            // Sets the pressed button's w().L to 0.6; the release handler below puts it back to 1.
            pressed.w().L = 0.6f;
            return super.a(event, x, y, pointer, button);
        }

        @Override
        public void b(InputEvent event, float x, float y, int pointer, int button) {
            super.b(event, x, y, pointer, button);
            Button released = ((Button) event.d());
            released.w().L = 1;
        }
    };

    public DailyChallengeScreen(PuzzleGame game, int y, int m) {
        super(game);
        pool = new ParticleEffectPool(game.controller.confettiEffect, 1, 2);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        GregorianCalendar calendar = new GregorianCalendar();

        // The theme colour follows the current month.
        int month = calendar.get(Calendar.MONTH);
        // Keeps the index inside monthColors; with 6 colours, month 8 would wrap to 2.
        if (month >= Theme.monthColors.length) {
            month %= Theme.monthColors.length;
        }
        Theme.primaryColor = Theme.monthColors[month];
        Theme.secondaryColor = Theme.monthColors[month];
        // buildUi creates logic and every widget that layoutUi, selectLevel and refresh then use.
        buildUi();
        layoutUi();
        game.analytics.setBackgroundTexture(Theme.primaryColor);
        // Switches to the requested year and month; refresh is needed again because buildUi
        // already refreshed for the default date.
        logic.selectLevel(y, m);
        refresh();
    }

    public void refresh() {
        Log.e("TAGLOG", "Lcom/example/liner/c/d;-->l()V");
        progressLabel.a(logic.getMonthTitle());
        // undoButton shows the next icon and follows canMoveForward, while redoButton shows the
        // previous icon and follows canMoveBackward.
        undoButton.a(logic.canMoveForward());
        redoButton.a(logic.canMoveBackward());
        // Despite its name, year holds the selected month; it picks the row of monthIcons and the
        // theme colour.
        int year = logic.getSelectedDate().month;
        int state = 0;
        // state is the column of monthIcons: 0 for unsolved, 1 for solved.
        if (logic.isChallengeSolved()) {
            state = 1;
            statusIcon.b(1, 1, 1, 1);
            // Runs on every refresh of a solved month, so switching months restarts the effect.
            startConfetti();
        } else {
            statusIcon.b(1, 1, 1, 0.2f);
            stopConfetti();
        }
        statusIcon.a(game.controller.monthIcons[year][state]);

        int month = year;
        if (month >= Theme.monthColors.length) {
            month %= Theme.monthColors.length;
        }
        Theme.primaryColor = Theme.monthColors[month];
        Theme.secondaryColor = Theme.monthColors[month];

        playButton.a(Theme.primaryColor);
    }

    public void startConfetti() {
        Log.e("TAGLOG", "Lcom/example/liner/c/d;--> q_()V");
        if (confetti != null) {
            // Returns the running effect to the pool before taking a new one, so at most one is
            // live.
            confetti.g();
        }
        confetti = pool.c();
        // Centres the effect horizontally; its height is board.n() plus 0.4 of hud.L(), the same
        // offset statusIcon gets inside the hud in layoutUi.
        confetti.a(((float) this.baseWidth) / 2.0f, board.n() + (hud.L() * 0.4f));
        confetti.a();
    }

    public void stopConfetti() {
        Log.e("TAGLOG", "Lcom/example/liner/c/d;--> k()V");
        if (confetti != null) {
            confetti.g();
        }
        confetti = null;
    }

    @Override
    public void drawContent(Batch batch) {
        if (confetti != null) {
            batch.a(Color.c);
            // Advances the effect by the frame's delta time as it draws.
            confetti.a(batch, Gdx.b.f());
            if (confetti.e()) {
                confetti.b();
            }
        }
    }

    @Override
    public void layoutUi() {
        Log.e("TAGLOG", "Lcom/example/liner/c/d;--> g()V");
        // Stacks the widgets upward: the board at the origin, the hud at the board's n(), and the
        // calendar at the hud's b(2).
        board.a(0.0f, 0.0f);
        stage.b(board);
        hud.b(statusIcon);
        statusIcon.a(hud.K() / 2.0f, hud.L() * 0.4f, 1);
        hud.a(0.0f, board.n());
        stage.b(hud);
        logic.a(0.0f, hud.b(2));
        stage.b(logic);
        // Anchors the play button one button-height below baseHeight, centred across the width.
        playButton.a(((float) baseWidth) / 2.0f, ((float) baseHeight) - playButton.n(), 2);
        stage.b(playButton);
        board.x();
    }

    @Override
    public void buildUi() {
        Activity mainActivity = MyOSDGameApplication.getActivity();
        if (mainActivity != null) {
            // The banner ad is hidden on the Android UI thread, since libGDX renders on its own
            // thread.
            mainActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    FBBannerAd.disFBBannerAd();
                }
            });
        }
        Log.e("TAGLOG", "Lcom/example/liner/c/d;--> f()V");
        board = new TitleBanner(game, Texts.dailyChallenge);
        board.W();
        Button.ButtonStyle homeButtonStyle = new Button.ButtonStyle();
        homeButtonStyle.a = new TextureRegionDrawable(game.controller.homeIcon);
        homeButton = new Button(homeButtonStyle);
        homeButton.a(clickListener);
        homeButton.a(0.0f, board.n() / 2, 8);
        board.b(homeButton);
        Button.ButtonStyle levelButtonStyle = new Button.ButtonStyle();
        levelButtonStyle.a = new TextureRegionDrawable(game.controller.menuIcon);
        levelButton = new Button(levelButtonStyle);
        levelButton.a(clickListener);
        // The level button sits at the banner's far x edge, and the home button at x 0, both at
        // half the banner's n().
        levelButton.a(board.K(), board.n() / 2, 16);
        board.b(levelButton);
        logic = new MonthCalendar(game);
        hud = new Hud(game);
        Label.LabelStyle progressLabelStyle = new Label.LabelStyle();
        progressLabelStyle.a = game.controller.titleFont;
        progressLabelStyle.b = Color.c;
        progressLabel = new Label(logic.getMonthTitle(), progressLabelStyle);
        progressLabel.e(1);
        Button.ButtonStyle undoButtonStyle = new Button.ButtonStyle();
        undoButtonStyle.a = new TextureRegionDrawable(game.controller.nextIcon);
        undoButton = new Button(undoButtonStyle);
        final WidgetGroup undoButtonContainer = new WidgetGroup() {
        };
        // Each arrow container is twice the button's size with the button centred inside it, so
        // the tap area is larger than the icon.
        undoButtonContainer.c(undoButton.m() * 2, undoButton.n() * 2);
        undoButton.a(undoButtonContainer.m() / 2, undoButtonContainer.n() / 2, 1);
        undoButtonContainer.b(undoButton);
        // The listener goes on the container, so taps anywhere in the enlarged area change the
        // month.
        undoButtonContainer.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                SoundPlayer.playClick();
                logic.nextMonth();
                refresh();
            }
        });
        Button.ButtonStyle redoButtonStyle = new Button.ButtonStyle();
        redoButtonStyle.a = new TextureRegionDrawable(game.controller.previousIcon);
        redoButton = new Button(redoButtonStyle);
        final WidgetGroup redoButtonContainer = new WidgetGroup() {
        };
        redoButtonContainer.c(redoButton.m() * 2, redoButton.n() * 2);
        redoButton.a(redoButtonContainer.m() / 2, redoButtonContainer.n() / 2, 1);
        redoButtonContainer.b(redoButton);
        redoButtonContainer.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                SoundPlayer.playClick();
                logic.previousMonth();
                refresh();
            }
        });
        // The previous arrow sits 16 units in from the hud's left edge, the next arrow 16 in from
        // its right, and the title is centred 32 below the top.
        redoButtonContainer.a(16.0f, hud.L() - 16, 10);
        progressLabel.a(((float) hud.K()) / 2.0f, hud.L() - 32, 2);
        undoButtonContainer.a(((float) hud.K()) - 16.0f, hud.L() - 16, 18);
        hud.b(redoButtonContainer);
        hud.b(progressLabel);
        hud.b(undoButtonContainer);
        TextButton.TextButtonStyle playButtonStyle = new TextButton.TextButtonStyle();
        playButtonStyle.m = game.controller.buttonFont;
        playButtonStyle.n = Color.c;
        playButtonStyle.a = new TextureRegionDrawable(game.controller.playButtonBackground);
        playButton = new TextButton(Texts.play, playButtonStyle);
        playButton.a(clickListener);
        playButton.a(Theme.primaryColor);
        // The icon is chosen here as well as in refresh, because the Image needs a region when it
        // is constructed.
        int row = logic.getSelectedDate().month;
        int stateIndex = !logic.isChallengeSolved() ? 0 : 1;
        statusIcon = new Image(game.controller.monthIcons[row][stateIndex]) {
            @Override
            public void a(Batch batch, float parentAlpha) {
                // The glow is drawn centred on the icon only while confetti exists, and before the
                // icon so it lies behind it.
                if (confetti != null) {
                    batch.a(game.controller.iconGlow, a(1) - game.controller.iconGlow.d() / 2.0f, b(1) - game.controller.iconGlow.e() / 2.0f);
                }
                super.a(batch, parentAlpha);
            }
        };
        // Must come last: refresh uses progressLabel, both arrow buttons, statusIcon and
        // playButton, and may start confetti, which reads board and hud.
        refresh();
    }

    @Override
    public void render(float delta) {
        // Skips clearing when transparentBackground is set, leaving earlier drawing in place.
        if (!transparentBackground) {
            Gdx.g.glClearColor(1, 1, 1, 1);
            Gdx.g.glClear(16384);
        }
        camera.a();
        batch.a(camera.f);
        stage.a(delta);
        // The hud shapes, the confetti and the banner shapes each get their own begin and end
        // pair, in that order, before the closing stage call.
        shapeRenderer.a(camera.f);
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        hud.drawShapes(shapeRenderer);
        shapeRenderer.e();
        batch.a();
        drawContent(batch);
        batch.b();
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        board.onRender(shapeRenderer);
        shapeRenderer.e();
        stage.a();
    }


    @Override
    public boolean onBackPressed() {
        Log.e("TAGLOG", "Lcom/example/liner/c/d;--> h()V");
        // Leaves for LevelPackScreen; the home button reaches this path as well.
        changeScreen(new LevelPackScreen(game));
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.DAILY_CHALLENGE;
    }
}
