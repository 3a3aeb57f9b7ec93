/*
 * Shows a consent panel over a plain clear colour and a centred background image. The screen draws
 * everything itself and does not call super.render. Four image buttons open fixed PuzzleGame URLs
 * through Gdx.f, and each one is tinted while pressed. The accept button stores "granted_consent"
 * in Prefs, passes consent to analytics, logs the click and hands the constructor's Runnable to
 * Gdx.a; the screen never leaves by itself. The back key does nothing and returns false.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selvalor.stroke.drawing.puzzle.game.AppConfig;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class ConsentScreen extends GameScreen2 {

    private Button privacyButton;
    private Button termsButton;
    private Button policyButton;
    private Button backButton;
    private Button acceptButton;

    private WidgetGroup panel;
    private ShapeRenderer shapeRenderer = new ShapeRenderer();
    /**
     * Supplied by the caller; it is the only thing accept passes on, so whatever comes after
     * consent is decided there.
     */
    private Runnable onAccept;

    /**
     * buildUi must run before layoutUi because layoutUi positions the buttons it creates.
     */
    public ConsentScreen(PuzzleGame game, Runnable onAccept) {
        super(game);
        shapeRenderer.a(true);
        this.onAccept = onAccept;
        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {

        // As in the level-pack popup, the panel paints consentPanelRegion before its children, and
        // its K() and L() are that region's d() and e().
        panel = new WidgetGroup() {
            @Override
            public void a(Batch batch, float parentAlpha) {
                float orA = batch.e();
                batch.a(1, 1, 1, w().L * parentAlpha);
                batch.a(game.controller.consentPanelRegion, k() , l() , r() , s() , m() , n() , t() , u() , v());
                batch.a(orA);
                super.a(batch, parentAlpha);
            }

            @Override
            public float K() {
                return game.controller.consentPanelRegion.d();
            }

            @Override
            public float L() {
                return game.controller.consentPanelRegion.e();
            }
        };
        Button.ButtonStyle privacyStyle = new TextButton.TextButtonStyle();
        privacyStyle.a = new TextureRegionDrawable(game.controller.privacyRegion);
        privacyButton = new Button(privacyStyle);

        // Privacy, terms and policy each open one PuzzleGame URL on click: privacyPolicyUrl,
        // termsUrl and mopubPrivacyUrl.
        privacyButton.a(new ClickListener() {

            @Override
            public void b(InputEvent actor, float x, float y) {
                Gdx.f.a(PuzzleGame.privacyPolicyUrl);
            }

            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                privacyButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                privacyButton.a(Theme.primaryColor);
            }
        });

        Button.ButtonStyle termsStyle = new TextButton.TextButtonStyle();
        termsStyle.a = new TextureRegionDrawable(game.controller.termsRegion);
        termsButton = new Button(termsStyle);

        termsButton.a(new ClickListener() {

            @Override
            public void b(InputEvent actor, float x, float y) {
                Gdx.f.a(PuzzleGame.termsUrl);
            }

            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                termsButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                termsButton.a(Theme.primaryColor);
            }
        });

        Button.ButtonStyle policyStyle = new TextButton.TextButtonStyle();
        policyStyle.a = new TextureRegionDrawable(game.controller.policyRegion);
        policyButton = new Button(policyStyle);

        policyButton.a(new ClickListener() {

            @Override
            public void b(InputEvent actor, float x, float y) {
                Gdx.f.a(PuzzleGame.mopubPrivacyUrl);
            }

            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                policyButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                policyButton.a(Theme.primaryColor);
            }
        });

        Button.ButtonStyle backStyle = new TextButton.TextButtonStyle();
        backStyle.a = new TextureRegionDrawable(game.controller.backRegion);
        backButton = new Button(backStyle);

        // Despite its name, this button opens PuzzleGame.mopubPartnersUrl on click and does not
        // navigate.
        backButton.a(new ClickListener() {

            @Override
            public void b(InputEvent actor, float x, float y) {
                Gdx.f.a(PuzzleGame.mopubPartnersUrl);
            }

            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                backButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                backButton.a(Theme.primaryColor);
            }
        });

        // Unlike the others, the accept button uses a plain Button.ButtonStyle.
        Button.ButtonStyle buyStyle = new Button.ButtonStyle();
        buyStyle.a = new TextureRegionDrawable(game.controller.acceptRegion);
        acceptButton = new Button(buyStyle);
        acceptButton.d(acceptButton.m()/2f, acceptButton.n()/2f);
        acceptButton.a(new ClickListener() {

            // Consent is stored, sent to analytics and logged as "CONSENT_SCREEN_btn_accept"
            // before onAccept is handed off.
            @Override
            public void b(InputEvent actor, float x, float y) {
                Prefs.putBoolean("granted_consent", true);
                game.analytics.setConsent(true);
                game.analytics.logEvent(getScreenType().name() + "_btn_accept");
                Gdx.a.a(onAccept);
            }

            // Pressing tints with Theme.primaryPressedColor and release restores
            // Theme.primaryColor, the same pattern as the other four buttons.
            @Override
            public boolean a(InputEvent actor, float x, float y, int pointer, int button) {
                acceptButton.a(Theme.primaryPressedColor);
                return super.a(actor, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent actor, float x, float y, int pointer, int button) {
                super.b(actor, x, y, pointer, button);
                acceptButton.a(Theme.primaryColor);
            }
        });


    }

    @Override
    public void layoutUi() {

        panel.W();
        if(AppConfig.debugMode) {
            panel.f(0.6f);
        }

        // With L() = 800 and an accept height of 100, accept gets 800 − 230 = 570 with flag 2,
        // libGDX's Align.top.
        float y = panel.L();
        acceptButton.a((panel.K() / 2f), y - acceptButton.n() * 2.3f, 2);

        // Privacy is placed from the accept button's height (3.3 × 100 = 330 in the same example),
        // not from the panel's L().
        privacyButton.a(panel.K() / 2f, acceptButton.n() * 3.3f, 2);

        // Terms is placed relative to privacy: privacy's b(2) plus 1.5 of its height, so it
        // follows any change to privacy.
        termsButton.a(panel.K() / 2f, privacyButton.b(2) +
                privacyButton.n() * 1.5f, 2);

        // 16 is the right alignment flag
        policyButton.a(panel.K() / 2f - 80f, panel.n() * 0.55f,
                16
        );

        // 8 is the left alignment flag
        backButton.a(panel.K() / 2f + 20f, panel.n() * 0.55f,
                8

        );

        // Policy and back sit at 55% of the panel's n(), with their right and left edges at K()/2
        // − 80 and K()/2 + 20, leaving a 100-unit gap centred 30 left of the middle.
        panel.b(acceptButton);
        panel.b(termsButton);
        panel.b(privacyButton);
        panel.b(policyButton);
        panel.b(backButton);
        stage.b(panel);
        // The panel is centred on baseWidth and baseHeight using its m() and n() multiplied by t()
        // and u().
        panel.a(baseWidth / 2f - panel.m() / 2f * panel.t() , baseHeight / 2f - panel.n() / 2f * panel.u());

    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.CONSENT_SCREEN;
    }

    @Override
    public void render(float delta) {

        // The clear colour is the RGB triple 171, 173, 187 scaled to 0–1.
        Gdx.g.glClearColor(171f / 255, 173f / 255, 187f / 255, 1);
        // 16384 is GL_COLOR_BUFFER_BIT
        Gdx.g.glClear(16384);
        shapeRenderer.a(camera.f);
        camera.a();
        batch.a(camera.f);
        stage.a(delta);

        batch.a();
        // One factor, baseHeight / e(), multiplies both d() and e(); with baseHeight 1280, e() =
        // 640 and d() = 400, the image is drawn 800 by 1280 at x = baseWidth / 2 − 400.
        float scaleX = baseHeight / game.controller.consentBackgroundRegion.e();
        batch.a(1f, 1f, 1f, 1f);
        batch.a(game.controller.consentBackgroundRegion,
                baseWidth/2f - (game.controller.consentBackgroundRegion.d() * scaleX) / 2f,
                baseHeight / 2f - (game.controller.consentBackgroundRegion.e() * scaleX) / 2f,
                game.controller.consentBackgroundRegion.d() * scaleX,
                scaleX * game.controller.consentBackgroundRegion.e()
        );

        batch.b();
        // The stage is drawn after batch.b(), so the panel lies over the background image.
        stage.a();
    }

    @Override
    public boolean onBackPressed() {
        return false;
    }
}
