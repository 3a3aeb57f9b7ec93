/*
 * Runs the first tutorial puzzle: builds title and hint labels, takes the puzzle's board, plays
 * its entrance animations and attaches a DrawInputListener and a StoneTrail. The trail plays over
 * the start of the first segment followed by each segment's end. render draws the stage and fills
 * the board's shapes with a ShapeRenderer between the two stage calls. The board listener reports
 * events back to onEvent: on WIN the board area is captured, scaled, cached to a file and
 * WinScreen opens; on READY_FOR_END input is blocked and the trail restarts.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.PixmapIO;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Board;
import com.selvalor.stroke.drawing.puzzle.game.hints.BoardListener;
import com.selvalor.stroke.drawing.puzzle.game.hints.ParticleActor;
import com.selvalor.stroke.drawing.puzzle.game.hints.Puzzle;
import com.selvalor.stroke.drawing.puzzle.game.hints.Segment;
import com.selvalor.stroke.drawing.puzzle.game.model.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.DrawInputListener;
import com.selvalor.stroke.drawing.puzzle.game.calendar.StoneTrail;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class TutorialScreen extends GameScreen2 implements BoardListener {

    private Puzzle level;
    private Board board;
    private ShapeRenderer shapeRenderer;
    private DrawInputListener boardView;
    private StoneTrail progressWheel;
    private Label titleLabel;
    private Label hintLabel;

    public TutorialScreen(PuzzleGame game, Puzzle level) {
        super(game);
        this.level = level;
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        // Order matters: layoutUi positions and adds the labels that buildUi creates, and
        // createBoard must set board before the stone list below reads its segments.
        buildUi();
        layoutUi();
        createBoard();
        progressWheel = new StoneTrail(game);

        // The first segment supplies the start stone and every segment adds its end, so n segments
        // give n+1 stones.
        Array<ParticleActor> stones = new Array<>();
        Segment start = board.getSegments().a(0);
        stones.a(start.getStartParticle());
        for (int i = 0; i < board.getSegments().b; i++) {
            stones.a(board.getSegments().a(i).getEndParticle());
        }
        progressWheel.playTrail(stones, true);
        board.b(progressWheel);
        game.analytics.setBackgroundTexture(Theme.primaryColor);
    }

    @Override
    public void buildUi() {
        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.a = game.controller.titleFont;
        labelStyle.b = Theme.textColor;
        titleLabel = new Label(Texts.tutorialTitle, labelStyle);
        titleLabel.e(1);
        titleLabel.b(1, 1, 1, 0);

        labelStyle = new Label.LabelStyle();
        labelStyle.a = game.controller.bodyFont;
        labelStyle.b = Theme.textColor;

        // The anonymous subclass overrides K to return 80% of baseWidth, e.g. 384 for a base width
        // of 480.
        hintLabel = new Label(Texts.tutorialHint, labelStyle) {
            @Override
            public float K() {
                return baseWidth * 0.8f;
            }
        };
        hintLabel.e(1);
        hintLabel.c(true);
        hintLabel.b(1, 1, 1, 0);
    }

    @Override
    public void layoutUi() {
        titleLabel.a(baseWidth / 2, baseHeight * 0.1f, 4);
        hintLabel.a(baseWidth / 2, baseHeight * 0.9f, 2);

        stage.b(titleLabel);
        stage.b(hintLabel);

        titleLabel.a(Actions.a(Actions
                .c(0.15835f), Actions.b(0.5f)));

        hintLabel.a(Actions.a(Actions
                .c(1.5f), Actions.b(0.5f)));

    }

    private void createBoard() {
        // The screen uses the puzzle's own board object rather than building a new one.
        board = level.board;

        board.getParticles().a(Board.defaultParticle);

        // Particles get entrance value 1.0 and segments 1.5.
        for (int i = 0; i < board.getParticles().b; i++) {
            board.getParticles().a(i).playEntrance(1.0f);
        }

        for (int i = 0; i < board.getSegments().b; i++) {
            board.getSegments().a(i).playEntrance(1.5f);
        }

        // The listener starts with an empty Array whose capacity is the segment count.
        boardView = new DrawInputListener(game, board, new Array<Segment>(board.getSegments().b));
        board.a(boardView);
        board.a(baseWidth / 2, baseHeight / 2, 1);

        stage.b(board);
        // This screen is passed to the listener, which is how onEvent receives board events.
        boardView.setState(this);
    }

    @Override
    public void render(float delta) {
        // When transparentBackground is set, the colour clear is skipped and earlier contents stay
        // visible.
        if (!transparentBackground) {
            Gdx.g.glClearColor(Theme.backgroundColor.I, Theme.backgroundColor.J, Theme.backgroundColor.K, 1);
            Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);
        }
        camera.a();
        batch.a(camera.f);
        stage.a(delta);
        shapeRenderer.a(camera.f);
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        board.draw(shapeRenderer);
        shapeRenderer.e();
        stage.a();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }


    @Override
    public ScreenType getScreenType() {
        return ScreenType.TUTORIAL_SCREEN;
    }

    @Override
    public void onEvent(Event event) {
        switch (event) {
            case WIN:
                progressWheel.reset();
                progressWheel.play();

                for (int i = 0; i < board.getParticles().b; i++) {
                    board.getParticles().a(i).stopEffect();
                }
                setInputBlocked(true);
                // sx and sy convert base units to pixels; 1080 pixels across a base width of 540
                // gives 2. The y argument subtracts the scaled board.b(2) from the pixel height.
                float sx = Gdx.b.b() / baseWidth;
                float sy = Gdx.b.c() / baseHeight;
                int width = (int) (board.m() * sx);
                int height = (int) (board.n() * sy);

                Pixmap pixmap = Log2.captureRegion((int) (board.k() * sx),
                        (int) (Gdx.b.c() - board.b(2) * sy),
                        width, height, false);
                try {
                    float scale;
                    // The longer side is scaled to 75% of the matching metrics dimension: 800 by
                    // 600 against a metrics width of 1080 gives scale 1.0125 and an 810 by 607
                    // image.
                    if (width > height) {
                        scale = game.controller.metrics.getWidth() * 0.75f / width;
                    } else {
                        scale = game.controller.metrics.getHeight() * 0.75f / height;
                    }

                    pixmap = Log2.scaleImage((int) (width * scale), (int) (height * scale), pixmap);
                    // The cached file is named l<pack>_<level>.cim, for example l0_0.cim.
                    PixmapIO.a(Gdx.e.c("l" + level.getPack() + "_" +
                            level.getLevel() + ".cim"), pixmap);
                } catch (Exception e) {
                    // A failed scale or write is only logged; the screen still moves on to
                    // WinScreen.
                    Log2.log("cache image error " + e.getMessage());
                }
                if (pixmap != null) pixmap.c();

                // The current hasRoomForAds value is stored under large_screen before the flag is
                // cleared.
                Prefs.put("large_screen", PuzzleGame.hasRoomForAds);
                PuzzleGame.hasRoomForAds = false;

                changeScreen(new WinScreen(game, level));
                break;
            // Blocks input and restarts the trail without leaving the screen.
            case READY_FOR_END:
                setInputBlocked(true);

                progressWheel.reset();
                progressWheel.play();
                break;
        }
    }
}
