/*
 * Shows a help overlay over the screen it was opened from: it dims that screen and demonstrates
 * stroke drawing on a small sample board. The constructor picks one of two sample boards from bits
 * of boardId, then builds and lays out the panel. Setup must come first because the labels read
 * the title and subtitle texts, and the layout measures the board. On each board a hint trail
 * walks over the nodes and feeds simulated drags to a DrawInputListener, whose events play the win
 * effect and bring in the back button. Going back cancels the hint and returns to the captured
 * previous screen.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.BoardListener;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;
import com.selvalor.stroke.drawing.puzzle.game.hints.PathStep;
import com.selvalor.stroke.drawing.puzzle.game.hints.Segment;
import com.selvalor.stroke.drawing.puzzle.game.model.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.DrawInputListener;
import com.selvalor.stroke.drawing.puzzle.game.calendar.StoneTrail;
import com.selvalor.stroke.drawing.puzzle.game.Utils;

public class HelpScreen extends GameScreen2 {
    private Board board;
    private Segment[] connectors;
    private int state = 1;

    private WidgetGroup panel;
    private Label titleLabel;
    private String titleText;
    private Label subtitleLabel;
    private String subtitleText;
    private TextButton backButton;

    /**
     * Opacity of the black rectangle drawn over the previous screen; it starts at 0 and render
     * raises it until it is fixed at 0.5.
     */
    private float fadeAlpha;
    private ShapeRenderer shapeRenderer;
    private StoneTrail hint;

    public HelpScreen(PuzzleGame game, int boardId) {
        super(game);
        // Bit 2 is tested first, so an id with both bits 2 and 4 set gets the narrow board.
        if ((boardId & 2) != 0)
            setupNarrowBoard();
        else if ((boardId & 4) != 0)
            setupWideBoard();
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        transparentBackground = true;
        // Read before this screen becomes the game's screen, so it is the screen that render keeps
        // drawing underneath and that onBackPressed returns to.
        previousScreen = game.getScreen();
        // Must follow the board setup: buildUi reads titleText and subtitleText, and layoutUi
        // measures the board.
        buildUi();
        layoutUi();
    }

    private void setupWideBoard() {
        titleText = Texts.HELP_TITLE;
        subtitleText = Texts.WIDE_SUBTITLE;
        // When debug drawing is on, the board's shapes are drawn first, between two batch calls,
        // and the normal board drawing follows after them.
        board = new Board() {
            @Override
            public void a(Batch batch, float delta) {
                if (isDebugDraw()) {
                    batch.b();
                    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
                    board.drawShapes(shapeRenderer);
                    shapeRenderer.e();
                    batch.a();
                }
                super.a(batch, delta);
            }
        };
        // Nodes are spread across 90% of the background width. With a width of 600 and a node
        // width of 80, this gives 540 and x positions 40, 230 and 460. After the shift below they
        // become 0, 190 and 420.
        float width = game.controller.backgroundRegion.d() * .9f;
        ParticleActor node0 = new ParticleActor(game, game.controller.nodeRegion.d() / 2f, 100 * 0.5f, "0");
        ParticleActor node1 = new ParticleActor(game, width / 2f - game.controller.nodeRegion.d() / 2f, 100 * 0.5f, "1");
        ParticleActor node2 = new ParticleActor(game, width - game.controller.nodeRegion.d(), 100 * 0.5f, "1");
        board.addActor(node0);
        board.addActor(node1);
        board.addActor(node2);
        // shift all nodes so the first one sits at the origin
        float oldX = node0.k();
        float oldY = node0.l();
        for (int i = 0; i < board.getChildren().b; i++)
            ((ParticleActor) board.getChildren().a(i)).b(-oldX, -oldY);

        // Two connectors chain the three nodes, left to middle and middle to right, sharing node1.
        connectors = new Segment[2];
        connectors[0] = new Segment(node0, node1, 0, 1);
        connectors[0].setTheme(Theme.DEFAULT_THEME);
        connectors[0].setTheme(game.controller.activeTheme);
        board.addSegment(connectors[0]);

        connectors[1] = new Segment(node1, node2, 0, 2);
        connectors[1].setTheme(Theme.DEFAULT_THEME);
        connectors[1].setTheme(game.controller.activeTheme);
        board.addSegment(connectors[1]);

        board.W();

        // Receives the simulated drags from the hint below; it is not attached as a touch listener
        // here.
        final DrawInputListener inputListener = new DrawInputListener(game, board, new Array<>());
        inputListener.setState(new BoardListener() {
            @Override
            public void onEvent(Event event) {
                switch (event) {
                    // On a win, the pending step is cleared so the hint stops steering input, and
                    // every connector plays its win effect over its own points.
                    case WIN:
                        board.setPendingStep((PathStep) null);
                        for (int i = 0; i < connectors.length; i++)
                            connectors[i].playWin(connectors[i].getPoints());
                        break;
                    // This is the only place the back button, created with colour values 1, 1, 1,
                    // 0 in buildUi, gets an action, so it appears once the demonstration ends.
                    case READY_FOR_END:
                        backButton.a(Actions.b(0.2f));
                    default:
                        break;
                }
            }
        });
        // Kept off until the panel's entry action finishes; the Runnable in layoutUi turns it back
        // on.
        board.setInteractive(false);

        // Each update runs the trail's own logic first, then drives the board as if a finger
        // followed the hint stone.
        hint = new StoneTrail(game) {

            @Override
            public void a(float delta) {
                super.a(delta);
                if (getActiveStones().b > 0) {
                    // A pending step is created only while none exists and the first connector is
                    // unfinished, so the same step is not replaced on later frames.
                    if (board.getPendingStep() == null && w().L == 1 && !connectors[0].isComplete())
                        board.setPendingStep(new PathStep((ParticleActor) getStones().c()));
                    // simulate a drag just ahead of the hint stone
                    inputListener.a(null, k() + m() / 4f, l(), 1);
                }
            }

        };
        hint.f(0.5f);
        // The trail visits node1 twice, going right to node2 and coming back, so the path covers
        // both connectors.
        Array<ParticleActor> nodes = new Array<>();
        nodes.a(node0);
        nodes.a(node1);
        nodes.a(node2);
        nodes.a(node1);
        hint.playShakeTrail(nodes);
        board.b(hint);
    }

    private void setupNarrowBoard() {
        titleText = Texts.HELP_TITLE;
        subtitleText = Texts.NARROW_SUBTITLE;
        board = new Board() {
            @Override
            public void a(Batch batch, float delta) {
                if (isDebugDraw()) {
                    batch.b();
                    shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
                    board.drawShapes(shapeRenderer);
                    shapeRenderer.e();
                    batch.a();
                }
                super.a(batch, delta);
            }
        };
        float width = game.controller.backgroundRegion.d() * .9f;
        ParticleActor node0 = new ParticleActor(game, game.controller.nodeRegion.d() / 2f, 100 * 0.5f, "0");
        ParticleActor node1 = new ParticleActor(game, width - game.controller.nodeRegion.d(), 100 * 0.5f, "1");
        board.addActor(node0);
        board.addActor(node1);
        // shift all nodes so the first one sits at the origin
        float oldX = node0.k();
        float oldY = node0.l();
        for (int i = 0; i < board.getChildren().b; i++)
            ((ParticleActor) board.getChildren().a(i)).b(-oldX, -oldY);

        connectors = new Segment[1];
        connectors[0] = new Segment(node0, node1, 0, 1);
        // Unlike the wide board, the single connector here is locked.
        connectors[0].setLocked(true);
        connectors[0].setTheme(Theme.DEFAULT_THEME);
        connectors[0].setTheme(game.controller.activeTheme);
        board.addSegment(connectors[0]);

        board.W();

        final DrawInputListener inputListener = new DrawInputListener(game, board, new Array<>());
        inputListener.setState(new BoardListener() {
            @Override
            public void onEvent(Event event) {
                switch (event) {
                    case WIN:
                        board.setPendingStep((PathStep) null);
                        for (int i = 0; i < connectors.length; i++)
                            connectors[i].playWin(connectors[i].getPoints());
                        break;
                    case READY_FOR_END:
                        backButton.a(Actions.b(0.2f));
                    default:
                        break;
                }
            }
        });
        board.setInteractive(false);

        hint = new StoneTrail(game) {

            @Override
            public void a(float delta) {
                super.a(delta);
                if (getActiveStones().b > 0) {
                    if (board.getPendingStep() == null && w().L == 1 && !connectors[0].isComplete())
                        board.setPendingStep(new PathStep((ParticleActor) getStones().c()));
                    // simulate a drag just ahead of the hint stone
                    inputListener.a(null, k() + m() / 4f, l(), 1);
                }
            }

        };
        hint.f(0.5f);
        // The trail runs only from the first node to the second.
        Array<ParticleActor> nodes = new Array<>();
        nodes.a(node0);
        nodes.a(node1);
        hint.playShakeTrail(nodes);
        board.b(hint);
    }

    @Override
    public void buildUi() {
        // Draws the background region with the panel's own alpha multiplied by the parent alpha,
        // restores the batch's previous colour, then draws the children on top.
        panel = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                float color = batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.backgroundRegion, k(), l(), r(), s(), m(), n(), t(), u(), v());
                batch.a(color);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                // The width is the larger of the title width and the background width. With a 600
                // background and a 650 title it is 650. Before titleLabel exists, it falls back to
                // the background width.
                return titleLabel == null ? game.controller.backgroundRegion.d() : Math.max(titleLabel.m(),
                        game.controller.backgroundRegion.d());
            }

            @Override
            public float L() {
                return game.controller.backgroundRegion.e();
            }
        };

        titleLabel = new Label(titleText,
                new Label.LabelStyle(game.controller.titleFont, Color.c));
        titleLabel.d(titleLabel.m() / 2, titleLabel.n() / 2);
        titleLabel.e(1);

        subtitleLabel = new Label(subtitleText,
                new Label.LabelStyle(game.controller.subtitleFont, Color.b)) {
            @Override
            public float K() {
                // Ties the subtitle's width to 90% of the panel's, so it tracks a panel widened by
                // a long title.
                return panel.K() * 0.9f;
            }
        };
        subtitleLabel.c(true);
        subtitleLabel.d(titleLabel.m() / 2, titleLabel.n() / 2);
        subtitleLabel.e(1);

        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.a = new TextureRegionDrawable(game.controller.buttonRegion);
        style.m = game.controller.titleFont;
        style.n = Theme.UP_COLOR;
        style.o = Theme.DOWN_COLOR;
        backButton = new TextButton(Texts.BACK_TEXT, style);
        backButton.c(true);
        backButton.d(backButton.m() / 2, backButton.n() / 2);
        backButton.a(new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                onBackPressed();
                game.analytics.logEvent("show_lock_direction_btn_ok");
            }

            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                backButton.a(Theme.DOWN_COLOR);
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                backButton.a(Theme.UP_COLOR);
            }
        });
        backButton.b(1, 1, 1, 0);

        TextButton.TextButtonStyle style2 = new TextButton.TextButtonStyle();
        style2.m = game.controller.subtitleFont;
        style2.n = Theme.UP_LABEL_COLOR;
        style2.o = Theme.DOWN_LABEL_COLOR;
    }

    @Override
    public void layoutUi() {
        panel.W();
        if (AppConfig.debugMode)
            panel.f(0.6f);

        // Spreads what remains of 76% of the panel height over four gaps. With a height of 1000, a
        // board of 100, a button of 80 and a subtitle of 60, this gives (760 - 240) / 4 = 130.
        float spacing = (panel.L() * 0.76f - board.n() - backButton.n() - subtitleLabel.n()) / 4;

        VerticalGroup content = new VerticalGroup();
        content.I();
        content.b(subtitleLabel);
        content.b(board);
        content.b(backButton);
        content.i(spacing);
        content.k(spacing / 2);
        content.j(spacing);
        content.W();
        content.c(true);

        // The title sits at the horizontal middle, 13% up the panel; the group holding the
        // subtitle, board and button sits at 62%.
        titleLabel.a(panel.K() / 2, panel.L() * 0.13f, 1);
        content.a(panel.K() / 2, panel.L() * 0.62f, 1);
        panel.b(titleLabel);
        panel.b(content);

        // Centres the panel, allowing for its scale. The extra 30 on y pairs with the 0, -30
        // offset in the entry action below.
        panel.a(baseWidth / 2 - panel.m() / 2 * panel.t(), baseHeight / 2 - panel.n() / 2 * panel.u() + 30);

        stage.b(panel);

        board.animateTo(0f, 0f, 1f);

        panel.b(1, 1, 1, 0);
        // Once the slide and the 0.3 s action finish, the Runnable makes the board interactive and
        // animates it again.
        panel.a(Actions.a(Actions.b(Actions.b(0f, -30f, 0.3f,
                Interpolation.G), Actions.b(0.3f)),
                Actions.a(new Runnable() {
            @Override
            public void run() {
                board.setInteractive(true);
                board.animateTo(0f, 0f, 1f);
            }
        })));

        // Title and subtitle share the same delay and duration, so they appear together.
        float delay = 0.1333f;
        titleLabel.b(1, 1, 1, 0);
        titleLabel.a(Actions.a(Actions.c(delay),
                Actions.c(Actions.b(0.4f))));
        subtitleLabel.b(1, 1, 1, 0);
        subtitleLabel.a(Actions.a(Actions.c(delay),
                Actions.c(Actions.b(0.4f))));
    }

    @Override
    public void render(float delta) {
        // The previous screen is drawn first, then the black rectangle over the full base area,
        // then this screen's stage. That order dims only the screen underneath.
        previousScreen.render(delta);

        shapeRenderer.a(camera.f);
        // Each frame fadeAlpha is interpolated from its current value toward 0.5. Once it reaches
        // 0.49 it is set to exactly 0.5, so the overlay stops changing.
        if (fadeAlpha < 0.49f)
            fadeAlpha = Interpolation.h.a(fadeAlpha, 0.5f, 0.1f);
        else
            fadeAlpha = 0.5f;
        // 3042 = GL_BLEND
        Gdx.g.glEnable(3042);
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0, 0, 0, fadeAlpha);
        shapeRenderer.b(0, 0, baseWidth, baseHeight);
        shapeRenderer.e();
        Gdx.g.glDisable(3042);

        super.render(delta);
    }

    @Override
    public boolean onBackPressed() {
        Utils.playClick();
        // hint stays null when boardId has neither bit 2 nor bit 4 set, hence the check before
        // cancelling it.
        if (hint != null) {
            hint.cancel();
            hint.remove();
        }
        changeScreen(previousScreen);
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.HELP_SCREEN;
    }
}
