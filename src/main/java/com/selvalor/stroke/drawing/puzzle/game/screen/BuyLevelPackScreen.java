package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.f.a.a.a_2;
import com.badlogic.gdx.f.a.b.f_2;
import com.badlogic.gdx.f.a.b.j;
import com.badlogic.gdx.f.a.b.l;
import com.badlogic.gdx.f.a.b.n;
import com.badlogic.gdx.f.a.c.d_2;
import com.badlogic.gdx.f.a.c.k;
import com.badlogic.gdx.graphics.b_2;
import com.badlogic.gdx.graphics.glutils.r;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

/**
 * Screen that serves as popup for user to buy new levels if he decided to.
 */
public class BuyLevelPackScreen extends GameScreen2 {

    private n panel;
    private f_2 descriptionLabel;
    private j buyButton;
    private j cancelButton;
    private int packIndex;
    private String descriptionText;
    private String titleText;
    private float dimAlpha;
    private f_2 titleLabel;
    private r shapeRenderer;

    /**
     * packIndex must be non-negative, because it indexes hintNames for the purchase and, when in
     * range, levelNames for the price.
     */
    public BuyLevelPackScreen(PuzzleGame game, int packIndex) {
        super(game);
        this.packIndex = packIndex;
        descriptionText = Texts.buyPackDescription;
        titleText = Texts.buyPackTitle;
        // "%s1" gets the 1-based pack number and "%s2" the raw index, so packIndex 2 gives "3" and
        // "2". Only the first match of each is replaced.
        descriptionText = descriptionText.replaceFirst("%s1", "" + (packIndex + 1));
        descriptionText = descriptionText.replaceFirst("%s2", "" + (packIndex));
        shapeRenderer = new r();
        shapeRenderer.a(true);
        transparentBackground = true;
        // Kept so render can draw it underneath every frame and onBackPressed can return to it.
        this.previousScreen = game.getScreen();
        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {

        // layoutUi takes every position and spacing from panel.K() and panel.L(), so changing
        // popupRegion moves the whole layout.
        panel = new n() {

            @Override
            public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
                float originalA = batch.e();
                // The popup image is tinted by the panel's own alpha times parentAlpha, so the
                // fade-in below applies to it. The saved value goes back before the children draw.
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.popupRegion, k() , l() , r() , s() , m() , n() , t() , u() , v());
                batch.a(originalA);
                super.a(batch, parentAlpha);
            }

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
        titleLabel = new f_2(titleText,
                new f_2.a_2(game.controller.titleFont, b_2.c));
        titleLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        titleLabel.e(1);

        descriptionLabel = new f_2(descriptionText,
        		new f_2.a_2(game.controller.textFont, b_2.b)) {

        	@Override
        	public float K() {
        	    // Tied to 90% of the same popupRegion value the panel reports, so the description
        	    // stays narrower than the panel.
        	    return game.controller.popupRegion.d() * 0.9f;

            }

        };

        descriptionLabel.c(true);
        descriptionLabel.d(titleLabel.m() / 2f, titleLabel.n() / 2f);
        descriptionLabel.e(1);

        j.a_2 buyStyle = new j.a_2();
        buyStyle.a = new k(game.controller.buttonRegion);
        buyStyle.m = game.controller.titleFont;
        buyStyle.n = Theme.primaryColor;
        buyStyle.o = Theme.primaryPressedColor;

        String buyButtonText = Texts.buyLabel + " $";
        // Packs past the end of levelNames fall back to a fixed price, giving a label such as "Buy
        // $0.99".
        if(packIndex < PuzzleGame.levelNames.length) {
            buyButtonText += "" + PuzzleGame.levelNames[packIndex];
        }else {
            buyButtonText += "0.99";
        }

        buyButton = new j(buyButtonText, buyStyle);
        buyButton.c(true);
        buyButton.d(buyButton.m()/2f, buyButton.n()/2f);
        buyButton.a(new d_2() {

            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                // The popup closes first (click sound, back to previousScreen), then the event is
                // logged and the purchase starts with the pack index as a string.
                onBackPressed();
                game.analytics.logEvent(getScreenType().name() + "_btn_buy_lp");
                game.adsHandler.purchase(PuzzleGame.hintNames[packIndex], ""+packIndex);
            }

            // The button shows primaryPressedColor while held and returns to primaryColor on
            // release.
            @Override
            public boolean a(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                buyButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                buyButton.a(Theme.primaryColor);
            }
        });

        j.a_2 cancelStyle = new j.a_2();
        cancelStyle.m = game.controller.textFont;
        cancelStyle.n = Theme.secondaryColor;
        cancelStyle.o = Theme.secondaryPressedColor;
        cancelButton = new j(Texts.cancelLabel, cancelStyle);
        cancelButton.a(new d_2() {

            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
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
        // Six gaps share 74% of panel height after the three widgets. With height 500 and widgets
        // of 60, 60 and 120, each gap is (370 - 240) / 6 ≈ 21.7.
        float paddingY = ((panel.L() * 0.74f) -
                cancelButton.n()
                - buyButton.n()
                - descriptionLabel.n()) / 6f;

        l group = new l();
        group.I();
        group.b(descriptionLabel);
        group.b(buyButton);
        group.b(cancelButton);

        group.i(paddingY);
        group.k(paddingY);
        group.j(paddingY);
        group.W();
        group.c(true);
        // 1 is the centre alignment flag: the title sits at 13% of panel height and the group at
        // 62%.
        titleLabel.a(panel.K() / 2f, panel.L()*0.13f, 1);

        group.a(panel.K()/2f, panel.L() * 0.62f, 1);

        panel.b(titleLabel);
        panel.b(group);
        stage.b(panel);
        float dialogAnimTime = 0.3f;
        // The panel starts transparent and 30 units above centre, then slides down those 30 units
        // over 0.3s to end centred.
        panel.b(1, 1, 1, 0);
        panel.a(baseWidth / 2f - panel.m() / 2f * panel.t() ,
                baseHeight / 2f - panel.n() / 2f * panel.u() + 30);
        panel.a(a_2.b(a_2.b(a_2.b(0, -30, 0.3f, com.badlogic.gdx.math.d_2.G),
                a_2.b(dialogAnimTime)
        )));

        titleLabel.b(1, 1, 1, 0);
        titleLabel.a(a_2.a(a_2.c(0.1333f), a_2.c(a_2.b(0.4f))));

        descriptionLabel.b(1, 1, 1, 0);
        descriptionLabel.a(a_2.a(a_2.c(0.1333f), a_2.c(a_2.b(0.4f))));

        // Both buttons start smaller and transparent. Their later start times (0.466 and 0.6,
        // against 0.1333 for the labels) bring in the labels first, then buy, then cancel.
        buyButton.f(0.9f);
        buyButton.a(new b_2(1, 1, 1, 0));
        buyButton.a(a_2.a(a_2.c(0.466f),
                a_2.b(a_2.b(0.3f), a_2.b(1, 1, 0.3f))));

        cancelButton.f(0.9f);
        cancelButton.a(new b_2(1, 1, 1, 0));
        cancelButton.a(a_2.a(a_2.c(0.6f),
                a_2.b(a_2.b(0.3f), a_2.b(1, 1, 0.3f))));


    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.BUY_LEVELPACK_SCREEN;
    }

    @Override
    public void render(float delta) {

        // Order matters: the previous screen first, then the dim overlay, then this popup's stage
        // on top.
        previousScreen.render(delta);
        shapeRenderer.a(camera.f);
        // dimAlpha rises toward 0.5 each frame and is fixed at exactly 0.5 once it reaches 0.49,
        // so the overlay ends as half-opaque black.
        if(dimAlpha < 0.49f) {
            dimAlpha = com.badlogic.gdx.math.d_2.h.a(dimAlpha, 0.5f, 0.1f);
        } else {
            dimAlpha = 0.5f;
        }

        // 3042 is GL_BLEND
        com.badlogic.gdx.f_2.g.glEnable(3042);
        // Blending is on only for this fill, so the overlay's alpha lets the previous screen show
        // through.
        shapeRenderer.a(batch.i());
        shapeRenderer.a(r.a_2.Filled);
        shapeRenderer.a(0, 0, 0, dimAlpha);
        shapeRenderer.b(0, 0, baseWidth, baseHeight);
        shapeRenderer.e();
        com.badlogic.gdx.f_2.g.glDisable(3042);

        super.render(delta);
    }

    @Override
    public boolean onBackPressed() {
        SoundPlayer.playClick();
        changeScreen(previousScreen);
        return false;
    }
}
