/*
 * Builds the settings list: a TitleBanner header holding a back button, and below it a vertical
 * group of fixed-size menu rows that share one click listener, which picks the action by comparing
 * the clicked actor with each row field. The rows for removing ads, restoring purchases and the
 * developer options are added only when the flags checked in buildUi allow it. render clears to
 * the background colour, runs the stage, then draws the header and each row's backdrop, separator
 * and pressed overlay through RenderCallback with one ShapeRenderer. Purchase results are passed
 * on to previousScreen, and on success with value remove_ads the row is removed and ads are
 * disabled.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import java.util.HashMap;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Align;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.RenderCallback;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

public class SettingsListScreen extends GameScreen2 implements GameScreen2.ScreenCallback {

    /**
     * Every child added to this group must implement RenderCallback, because render casts each
     * child to it.
     */
    private VerticalGroup table;

    private MenuButton rateButton;
    private MenuButton termsButton;
    private MenuButton policyButton;
    private MenuButton contactButton;
    private MenuButton removeAdsButton;
    private MenuButton restoreButton;

    private TitleBanner panel;
    private TextButton backButton;

    private ShapeRenderer shapeRenderer;

    /**
     * A single listener is shared by the back button and all the regular rows, so a new row needs
     * its own branch in the equals chain, or clicks on it do nothing beyond the press effect.
     */
    private ClickListener buttonListener;

    public SettingsListScreen(PuzzleGame game, float screenWidth, float screenHeight) {
        super(game);

        shapeRenderer = new ShapeRenderer();
        shapeRenderer.a(true);

        previousScreen = game.getScreen();

        buttonListener = new ClickListener() {
            // Press writes 0.6 into the button's w().L field and release writes 1, so the 0.6
            // value holds only while the button is held.
            @Override
            public boolean a(InputEvent event, float x, float y, int pointer, int button) {
                //noinspection ConstantConditions
                ((Button) event.d()).w().L = 0.6f;
                return super.a(event, x, y, pointer, button);
            }

            @Override
            public void b(InputEvent event, float x, float y, int pointer, int button) {
                super.b(event, x, y, pointer, button);
                //noinspection ConstantConditions
                ((Button) event.d()).w().L = 1f;
            }

            @Override
            public void b(InputEvent event, float x, float y) {
                Button btn = (Button) event.d();
                // Matching is by identity against the row fields, so a row that was never added
                // (for example restoreButton on other platforms) can never match.
                if (btn.equals(backButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_back");
                    onBackPressed();
                } else if (btn.equals(rateButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_rate");
                    // The review request comes first; the store page opens only when requestReview
                    // returns false.
                    if (!game.analytics.requestReview()) {
                        Gdx.f.a(PuzzleGame.storeUrl);
                    }
                } else if (btn.equals(termsButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_terms");
                    Gdx.f.a(PuzzleGame.termsUrl);
                } else if (btn.equals(policyButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_policy");
                    Gdx.f.a(PuzzleGame.privacyPolicyUrl);
                } else if (btn.equals(removeAdsButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_remove_ads");
                    // Success is not handled here; it arrives later in onPurchaseResult.
                    game.adsHandler.purchaseRemoveAds();
                } else if (btn.equals(contactButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_contact");
                    game.analytics.sendEmail(PuzzleGame.supportEmail, "One Stroke Drawing Support", "");
                } else if (btn.equals(restoreButton)) {
                    game.analytics.logEvent(getScreenType().name() + "_btn_restore");
                    game.adsHandler.restorePurchases();
                }
            }
        };

        // The listener must exist before buildUi, because buildUi attaches it to every regular
        // button.
        buildUi();
        layoutUi();
    }

    @Override
    public void buildUi() {
        panel = new TitleBanner(game, Texts.settings);
        panel.W();

        TextButton.TextButtonStyle btnStyle = new TextButton.TextButtonStyle();
        btnStyle.m = game.controller.titleFont;
        btnStyle.n = Theme.backButtonColor;

        backButton = new TextButton(Texts.back, btnStyle);
        backButton.a(buttonListener);

        // The back button sits inside the header, aligned right at the header's width minus half
        // its own height and centred vertically.
        backButton.a((panel.K() - backButton.n() / 2f), panel.n() / 2f, Align.right);
        panel.b(backButton);

        table = new VerticalGroup() {
            @Override
            public float L() {
                // The height is fixed to the full base height whatever the content, so the list
                // always reports one screen of height.
                return GameScreen2.baseHeight;
            }
        };
        table.I();

        TextButton.TextButtonStyle buttonStyle = new TextButton.TextButtonStyle();
        buttonStyle.m = game.controller.textFont;
        buttonStyle.n = Theme.menuTextColor;

        rateButton = new MenuButton(Texts.rate, buttonStyle, false, false);
        rateButton.a(buttonListener);

        termsButton = new MenuButton(Texts.terms, buttonStyle, true, false);
        termsButton.a(buttonListener);

        policyButton = new MenuButton(Texts.privacyPolicy, buttonStyle, true, false);
        policyButton.a(buttonListener);

        removeAdsButton = new MenuButton(Texts.removeAds, buttonStyle, false, true);
        removeAdsButton.a(buttonListener);

        restoreButton = new MenuButton(Texts.restorePurchases, buttonStyle, false, true);
        restoreButton.a(buttonListener);

        contactButton = new MenuButton(Texts.contact, buttonStyle, true, false);
        contactButton.a(buttonListener);

        // Spacers are 60% of a row's height, which separates the groups, and are 1 narrower than
        // baseWidth, the same width as a MenuButton.
        table.J().b(new Spacer(GameScreen2.baseWidth - 1, rateButton.n() * 0.6f));
        table.J().b(rateButton);
        table.J().b(policyButton);
        table.J().b(termsButton);
        table.J().b(new Spacer(GameScreen2.baseWidth - 1, rateButton.n() * 0.6f));
        // The row is left out once game.isVisible is true, which onPurchaseResult sets after a
        // remove_ads purchase, so a rebuilt screen no longer offers it.
        if (!game.isVisible) {
            table.J().b(removeAdsButton);
        }

        // Restore purchases is offered only on the IPHONE platform.
        if (game.platform == PuzzleGame.Platform.IPHONE) {
            table.b(restoreButton);
        }
        table.J().b(contactButton);

        // Developer options: fast level toggle and language switch
        if (PuzzleGame.developerMode) {
            table.J().b(new Spacer(GameScreen2.baseWidth - 1, rateButton.n() * 0.6f));

            // The label reflects the stored "debug" flag; the click handler flips the flag and
            // then reads it again, so the label always matches what was saved.
            String msg = Prefs.getBoolean("debug") ? "fast level ON" : "fast level OFF";
            final MenuButton btnFastLevel = new MenuButton(msg, buttonStyle, false, true);
            btnFastLevel.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    Prefs.putBoolean("debug", !Prefs.getBoolean("debug"));
                    String msg = Prefs.getBoolean("debug") ? "fast level ON" : "fast level OFF";
                    btnFastLevel.getLabel().a(msg);
                }
            });

            table.b(btnFastLevel);

            // A negative stored index is reset to 0 and saved, which prevents a negative array
            // index into Texts.languages.
            int index = (int) Prefs.getNumber("_locale");
            if (index < 0) {
                Prefs.putNumber("_locale", 0);
                index = 0;
            }

            final MenuButton changeLanguageBtn = new MenuButton("language " + Texts.languages[index], buttonStyle, false, false);
            changeLanguageBtn.a(new ClickListener() {
                @Override
                public void b(InputEvent event, float x, float y) {
                    int index = (int) Prefs.getNumber("_locale");
                    index++;
                    // The index wraps around; with three languages, 2 goes to 3 and then back to
                    // 0.
                    if (index >= Texts.languages.length) {
                        index = 0;
                    }

                    Prefs.putNumber("_locale", index);

                    changeLanguageBtn.getLabel().a("language " + Texts.languages[index]);

                    // Only the stored locale and this label change, and a message is shown asking
                    // for a restart.
                    game.analytics.showMessage("!!!!!!!!restart game!!!!!!!!!");
                }
            });
            table.b(changeLanguageBtn);
        }

        table.W();
    }

    @Override
    public void layoutUi() {
        stage.b(panel);

        // The list starts right below the header, at y equal to the header height.
        table.a(0, panel.L());
        stage.b(table);
    }

    @Override
    public void render(float delta) {
        // Clears to the theme background with alpha 1, since this screen draws no screen
        // underneath.
        Gdx.g.glClearColor(Theme.backgroundColor.I, Theme.backgroundColor.J, Theme.backgroundColor.K, 1f);
        Gdx.g.glClear(Gdx.g.GL_COLOR_BUFFER_BIT);

        camera.a();
        batch.a(camera.f);
        this.stage.a(delta);

        shapeRenderer.a(camera.f);
        Gdx.g.glEnable(Gdx.g.GL_BLEND);

        shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
        panel.onRender(shapeRenderer);

        // Every child of the table is cast to RenderCallback; a child that does not implement it
        // would throw at this point, and Spacer's onRender draws nothing.
        for (int i = 0; i < table.E().b; i++) {
            ((RenderCallback) (table.E().a(i))).onRender(shapeRenderer);
        }

        // The whole filled-shape pass for the header and all rows sits between the two stage
        // calls.
        shapeRenderer.e();


        Gdx.g.glDisable(Gdx.g.GL_BLEND);
        this.stage.a();
    }

    @Override
    public void onScreenChange(GameScreen2 game) {
        this.previousScreen = game;
    }

    /**
     * Forwards the result to the previous screen first, so that screen can update its own state
     * whatever this screen does with it.
     */
    @Override
    public void onPurchaseResult(HashMap<String, String> data) {
        super.onPurchaseResult(data);

        if (previousScreen != null) {
            previousScreen.onPurchaseResult(data);
        }


        // Acts only when "success" is "1" and "value" is "remove_ads"; a null map, a missing key
        // or any other value leaves the row and the ads setting as they are.
        if (data != null && data.containsKey("success") && data.get("success").equals("1")) {
            if (data.containsKey("value") && data.get("value").equals("remove_ads")) {
                removeAdsButton.a();
                game.adManager.setEnabled(false);
                // Keeps the remove-ads row out of later builds of this screen (see buildUi).
                game.isVisible = true;
            }
        }
    }

    @Override
    public boolean onBackPressed() {
        changeScreen(previousScreen);
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SETTINGS_IOS_SCREEN;
    }


    // Empty actor used as vertical spacing in the list
    private class Spacer extends Actor implements RenderCallback {
        /**
         * Takes only a size, so it adds vertical space in the list without drawing anything.
         */
        public Spacer(float width, float height) {
            c(width, height);
        }

        @Override
        public void onRender(ShapeRenderer shapeRenderer) {

        }
    }

    /**
     * Row with a fixed size, a left-aligned label, an optional arrow icon and its own background,
     * separator and pressed overlay drawn in the shape pass.
     */
    private class MenuButton extends Button implements RenderCallback {
        private Label label;
        private boolean showIcon;
        private boolean gradientFill;

        public MenuButton(String labelText, TextButton.TextButtonStyle style, boolean showIcon, boolean gradientFill) {
            super(style);
            this.showIcon = showIcon;
            this.gradientFill = gradientFill;

            // The padding is twice the arrow icon's width, and the label is placed at S(), so the
            // text starts after that padding.
            i(game.controller.arrowIcon.d() * 2f);

            label = new Label(labelText, new Label.LabelStyle(style.m, style.n));
            label.e(Align.left);
            label.a(S(), L() * 0.5f, Align.left);

            b(label);

            j_();

            // Sets a point at half width and half height after the row's size is fixed by the
            // overrides below.
            d(m() / 2f, n() / 2f);
        }

        /**
         * Fixed row height of 95, which is the height the constructor and the spacers measure
         * through n().
         */
        @Override
        public float L() {
            return 95f;
        }

        @Override
        public float K() {
            return GameScreen2.baseWidth - 1;
        }

        /**
         * The arrow is drawn after super, at three icon widths in from the right edge and centred
         * vertically, using the row's own scale and rotation values.
         */
        @Override
        public void a(Batch batch, float parentAlpha) {
            super.a(batch, parentAlpha);

            if (showIcon) {
                batch.a(game.controller.arrowIcon, a(Align.right) - game.controller.arrowIcon.d() * 3f, b(Align.center) - game.controller.arrowIcon.e() / 2f, r(), s(), game.controller.arrowIcon.d(), game.controller.arrowIcon.e(), t(), u(), v());
            }
        }

        @Override
        public void onRender(ShapeRenderer shapeRenderer) {
            shapeRenderer.a(1f, 1f, 1f, 1f);
            // Positions add the parent's k() and l(), so the rectangle follows the row inside the
            // table.
            shapeRenderer.b(k() + h().k(), l() + h().l(), m(), n());


            // Bottom separator line; it starts after the left padding when gradientFill is set
            if (gradientFill) {
                // Separator thickness is 1; it runs from the S() padding to the right edge, so the
                // line lines up with the label text.
                float f = 1f;
                shapeRenderer.a(Theme.separatorColor);
                shapeRenderer.a(k() + h().k() + S(), l() + h().l() + n() - f, k() + h().k() + m(), l() + h().l() + n() - f, f);
            } else {
                shapeRenderer.a(Theme.separatorColor);
                shapeRenderer.a(k() + h().k(), l() + h().l() + n() - 1, k() + h().k() + m(), l() + h().l() + n() - 1, 1);
            }

            // When H() reports true, a second rectangle in Theme.pressedColor is drawn over the
            // row after its colour's L is set to 0.5.
            if (H()) {
                shapeRenderer.a(Theme.pressedColor);
                shapeRenderer.a().L = 0.5f;
                shapeRenderer.b(k() + h().k(), l() + h().l(), m(), n());
            }
        }

        /**
         * Used by the developer rows to change their text after a click.
         */
        public Label getLabel() {
            return label;
        }
    }
}
