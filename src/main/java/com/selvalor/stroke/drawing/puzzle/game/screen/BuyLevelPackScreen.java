/*
 * Shows a popup that offers a level pack for sale over a dimmed copy of the screen that was
 * current when it was built. The constructor fills the title and description from Texts and keeps
 * the previous screen. It then calls buildUi to make the widgets and layoutUi to place and animate
 * them. Each frame, render draws the previous screen, then a growing black overlay, then this
 * screen's stage. Buy and cancel both call onBackPressed, which switches back to the stored
 * screen. Buy then logs the click and starts a purchase keyed by packIndex.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

/**
 * Screen that serves as popup for user to buy new levels if he decided to.
 */
public class BuyLevelPackScreen extends GameScreen2 {

    private WidgetGroup panel;
    private Label descriptionLabel;
    private TextButton buyButton;
    private TextButton cancelButton;
    /**
     * Zero-based pack position: it is shown as packIndex + 1 and packIndex in the description, and
     * it indexes PuzzleGame.levelNames and PuzzleGame.hintNames.
     */
    private int packIndex;
    private String descriptionText;
    private String titleText;
    /**
     * Opacity of the black overlay; it starts at the field default of 0 and is raised toward 0.5
     * by render.
     */
    private float dimAlpha;
    private Label titleLabel;
    private ShapeRenderer shapeRenderer;

    public BuyLevelPackScreen(PuzzleGame game, int packIndex) {
        super(game);
        this.packIndex = packIndex;
        descriptionText = Texts.buyPackDescription;
        titleText = Texts.buyPackTitle;
        // Only the first "%s1" and the first "%s2" are replaced; for packIndex 2 they become "3"
        // and "2".
        descriptionText = descriptionText.replaceFirst("%s1", "" + (packIndex + 1));
        descriptionText = descriptionText.replaceFirst("%s2", "" + (packIndex));
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);
        transparentBackground = true;
        // Read once here, so render and onBackPressed use whatever screen the game held when this
        // popup was built.
        this.previousScreen = game.getScreen();
        // layoutUi reads the widgets that buildUi creates, so the two must run in this order.
        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {

        // The panel paints game.controller.popupRegion behind its children and then lets super
        // draw them; the batch value read first is handed back afterwards.
        panel = new WidgetGroup() {

            @Override
            public void a(Batch batch, float parentAlpha) {
                float originalA = batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.popupRegion, k() , l() , r() , s() , m() , n() , t() , u() , v());
                batch.a(originalA);
                super.a(batch, parentAlpha);
            }

            // K() and L() come from popupRegion, so every fraction of them used in layoutUi
            // follows the popup image rather than the panel's children.
            @Override
            public float K() {
                return game.controller.popupRegion.d();
            }

            @Override
            public float L() {
                return game.controller.popupRegion.e();
            }

        };
        panel.c(1);
        titleLabel = new Label(titleText,
                new Label.LabelStyle(game.controller.titleFont, Color.c));
        titleLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        titleLabel.e(1);

        descriptionLabel = new Label(descriptionText,
        		new Label.LabelStyle(game.controller.textFont, Color.b)) {

        	// The description's K() is 0.9 of the popup region's d(), which is narrower than the
        	// panel's own K().
        	@Override
        	public float K() {
        	    return game.controller.popupRegion.d() * 0.9f;

            }

        };

        descriptionLabel.c(true);
        descriptionLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        descriptionLabel.e(1);

        TextButton.TextButtonStyle buyStyle = new TextButton.TextButtonStyle();
        buyStyle.a = new TextureRegionDrawable(game.controller.buttonRegion);
        buyStyle.m = game.controller.titleFont;
        buyStyle.n = Theme.primaryColor;
        buyStyle.o = Theme.primaryPressedColor;

        // The price comes from levelNames when packIndex is within that array; otherwise the text
        // falls back to 0.99, giving for example "<buyLabel> $0.99" for a pack past its end.
        String buyButtonText = Texts.buyLabel + " $";
        if(packIndex < PuzzleGame.levelNames.length) {
            buyButtonText += "" + PuzzleGame.levelNames[packIndex];
        }else {
            buyButtonText += "0.99";
        }

        buyButton = new TextButton(buyButtonText, buyStyle);
        buyButton.c(true);
        buyButton.d(buyButton.m()/2f, buyButton.n()/2f);
        buyButton.a(new ClickListener() {

            // onBackPressed runs first, so the click sound plays and the previous screen is
            // restored before the event, for example "BUY_LEVELPACK_SCREEN_btn_buy_lp", is logged
            // and the purchase with hintNames[packIndex] and packIndex as text is started.
            @Override
            public void b(InputEvent actor, float x, float y) {
                onBackPressed();
                game.analytics.logEvent(getScreenType().name() + "_btn_buy_lp");
                game.adsHandler.purchase(PuzzleGame.hintNames[packIndex], ""+packIndex);
            }

            // The boolean overload tints the button with the pressed colour, and the void overload
            // with pointer and button sets Theme.primaryColor back after super.
            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                buyButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                buyButton.a(Theme.primaryColor);
            }
        });

        TextButton.TextButtonStyle cancelStyle = new TextButton.TextButtonStyle();
        cancelStyle.m = game.controller.textFont;
        cancelStyle.n = Theme.secondaryColor;
        cancelStyle.o = Theme.secondaryPressedColor;
        cancelButton = new TextButton(Texts.cancelLabel, cancelStyle);
        cancelButton.a(new ClickListener() {

            @Override
            public void b(InputEvent actor, float x, float y) {
                onBackPressed();
                game.analytics.logEvent(getScreenType().name() + "_btn_cancel");
            }
        });
        cancelButton.d(cancelButton.m() / 2f, cancelButton.n()/2f);

    }

    @Override
    public void layoutUi() {
        panel.W();
        if(AppConfig.debugMode) {
            panel.f(0.6f);
        }
        // The free part of 74% of the panel's L() is split into sixths; with L() = 600 and heights
        // of 60, 80 and 100 this gives (444 − 240) / 6 = 34.
        float paddingY = ((panel.L() * 0.74f) -
                cancelButton.n()
                - buyButton.n()
                - descriptionLabel.n()) / 6f;

        VerticalGroup group = new VerticalGroup();
        group.I();
        group.b(descriptionLabel);
        group.b(buyButton);
        group.b(cancelButton);

        // The same paddingY is passed to three calls on the group.
        group.i(paddingY);
        group.k(paddingY);
        group.j(paddingY);
        group.W();
        group.c(true);
        // Title and group are set on the panel's horizontal middle at 13% and 62% of L(), with
        // align flag 1, libGDX's Align.center.
        titleLabel.a(panel.K() / 2f, panel.L()*0.13f, 1);

        group.a(panel.K()/2f, panel.L() * 0.62f, 1);

        panel.b(titleLabel);
        panel.b(group);
        stage.b(panel);
        float dialogAnimTime = 0.3f;
        panel.b(1, 1, 1, 0);
        // The 30 added to the starting y matches the −30 in the panel's first action, which runs
        // over 0.3 s, so the two numbers must change together.
        panel.a(baseWidth / 2f - panel.m() / 2f * panel.t() ,
                baseHeight / 2f - panel.n() / 2f * panel.u() + 30);
        panel.a(Actions.b(Actions.b(Actions.b(0, -30, 0.3f, Interpolation.G),
                Actions.b(dialogAnimTime)
        )));

        titleLabel.b(1, 1, 1, 0);
        // The first value in each sequence (0.1333 for the title and description, 0.466 for buy
        // and 0.6 for cancel) staggers when each element appears.
        titleLabel.a(Actions.a(Actions.c(0.1333f), Actions.c(Actions.b(0.4f))));

        descriptionLabel.b(1, 1, 1, 0);
        descriptionLabel.a(Actions.a(Actions.c(0.1333f), Actions.c(Actions.b(0.4f))));

        // Each button starts at 0.9 with a fully transparent colour; its action pairs 0.3 s steps
        // with (1, 1), the target for that 0.9.
        buyButton.f(0.9f);
        buyButton.a(new Color(1, 1, 1, 0));
        buyButton.a(Actions.a(Actions.c(0.466f),
                Actions.b(Actions.b(0.3f), Actions.b(1, 1, 0.3f))));

        cancelButton.f(0.9f);
        cancelButton.a(new Color(1, 1, 1, 0));
        cancelButton.a(Actions.a(Actions.c(0.6f),
                Actions.b(Actions.b(0.3f), Actions.b(1, 1, 0.3f))));


    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.BUY_LEVELPACK_SCREEN;
    }

    @Override
    public void render(float delta) {

        // The previous screen is drawn first, so this popup and the overlay appear on top of it.
        previousScreen.render(delta);
        shapeRenderer.a(camera.f);
        // The overlay moves toward 0.5 once per call whatever delta is; below 0.49 it keeps
        // approaching, and after that it is fixed at exactly 0.5.
        if(dimAlpha < 0.49f) {
            dimAlpha = Interpolation.h.a(dimAlpha, 0.5f, 0.1f);
        } else {
            dimAlpha = 0.5f;
        }

        // 3042 is GL_BLEND
        Gdx.g.glEnable(3042);
        shapeRenderer.a(batch.i());
        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        shapeRenderer.a(0, 0, 0, dimAlpha);
        shapeRenderer.b(0, 0, baseWidth, baseHeight);
        shapeRenderer.e();
        Gdx.g.glDisable(3042);

        // The stage of this screen is drawn last, above the dim rectangle that covers baseWidth by
        // baseHeight.
        super.render(delta);
    }

    @Override
    public boolean onBackPressed() {
        SoundPlayer.playClick();
        changeScreen(previousScreen);
        return false;
    }
}
