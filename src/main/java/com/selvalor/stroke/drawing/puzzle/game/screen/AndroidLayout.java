/*
 * Shows a settings overlay: a title banner with a back button and a centred column of text
 * buttons, drawn on top of whichever screen was showing when it opened. One shared click listener
 * sends every button to onClick, which first logs an analytics event named after the screen type
 * and the button. It then opens a link, asks for a review, sends an email or starts the remove-ads
 * purchase. Each frame, render draws the previous screen first, then fills the banner and the
 * panel below it, and draws the stage last. Purchase results are also passed on to the previous
 * screen.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.calendar.TitleBanner;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;

import java.util.HashMap;

/**
 * The Android settings screen that the menu buttons open: rate, terms, privacy, contact and remove
 * ads; while a reward is pending (developer builds) also the console with its fast-level and
 * language toggles, which print to the console's output.
 */
public class AndroidLayout extends GameScreen2 implements GameScreen2.ScreenCallback {
    private final TitleBanner header;
    private final VerticalGroup list = new VerticalGroup();
    private final TextButton backButton, rateButton, termsButton, policyButton, contactButton, removeAdsButton;
    private final ShapeRenderer shapes = new ShapeRenderer();

    /** Developer toggles and the line they print. */
    class Console extends VerticalGroup {
        /**
         * Each console shares one output label, which print overwrites with its newest message and
         * also logs.
         */
        private final Output output = new Output();

        Console(AndroidLayout layout) {
            I();
            b(button("fast level", new DebugToggleListener(layout, this)));
            // As on the other settings screens, a missing or negative language is the first one.
            if (Prefs.getNumber("_locale") < 0) Prefs.putNumber("_locale", 0);
            b(button("language", new LocaleToggleListener(layout, this)));
            b(output.label);
        }

        Output getOutput() {
            return output;
        }
    }

    class Output {
        final Label label = new Label("", new Label.LabelStyle(game.controller.smallFont, Theme.textColor));

        void print(String message) {
            label.a(message);
            Log2.log("console: " + message);
        }
    }

    public AndroidLayout(PuzzleGame game, float screenWidth, float screenHeight) {
        super(game);
        transparentBackground = true;
        // The screen that was showing before this one becomes the backdrop that render draws each
        // frame, and back returns to it.
        previousScreen = game.getScreen();
        shapes.a(true);
        // A single listener serves every button, and onClick tells the buttons apart by comparing
        // object identity.
        ClickListener listener = new ClickListener() {
            @Override
            public void b(InputEvent event, float x, float y) {
                onClick(event.d());
            }
        };
        header = new TitleBanner(game, Texts.settings);
        header.W();
        backButton = button(Texts.back, listener);
        backButton.a(header.K() - 20, header.n() / 2, 16);
        header.b(backButton);
        list.I();
        list.i(20);
        list.b(rateButton = button(Texts.rate, listener));
        list.b(termsButton = button(Texts.termsOfUse, listener));
        list.b(policyButton = button(Texts.privacyPolicy, listener));
        list.b(contactButton = button(Texts.contactUs, listener));
        removeAdsButton = button(Texts.removeAds, listener);
        // The remove-ads button is left out once game.isVisible is true; onPurchaseResult sets it
        // after a successful purchase, so settings screens opened later do not show the button.
        if (!game.isVisible) list.b(removeAdsButton);
        // The developer console is only added when PuzzleGame.developerMode is on.
        if (PuzzleGame.developerMode) list.b(new Console(this));
        list.W();
        header.a(0, 0);
        // The column is placed at half the base width, 40 units above the banner's height.
        list.a(baseWidth / 2, header.n() + 40, 4);
        stage.b(header);
        stage.b(list);
    }

    private TextButton button(String text, ClickListener listener) {
        TextButton.TextButtonStyle style = new TextButton.TextButtonStyle();
        style.m = game.controller.textFont;
        style.n = Theme.menuTextColor;
        TextButton button = new TextButton(text, style);
        button.a(listener);
        return button;
    }

    private void onClick(com.badlogic.gdx.scenes.scene2d.Actor button) {
        // Any actor that matches none of the named buttons is logged as "remove_ads", just as the
        // final else below treats it as the purchase button.
        String name = button == backButton ? "back" : button == rateButton ? "rate" : button == termsButton ? "terms"
                : button == policyButton ? "policy" : button == contactButton ? "contact" : "remove_ads";
        // For example, tapping rate logs "SETTINGS_ANDROID_SCREEN_btn_rate".
        game.analytics.logEvent(getScreenType().name() + "_btn_" + name);
        if (button == backButton) onBackPressed();
        else if (button == rateButton) {
            // When requestReview returns false, the store page is opened instead.
            if (!game.analytics.requestReview()) Gdx.f.a(PuzzleGame.storeUrl);
        } else if (button == termsButton) Gdx.f.a(PuzzleGame.termsUrl);
        else if (button == policyButton) Gdx.f.a(PuzzleGame.privacyPolicyUrl);
        else if (button == contactButton) game.analytics.sendEmail(PuzzleGame.supportEmail, "One Stroke Drawing Support", "");
        else game.adsHandler.purchaseRemoveAds();
    }

    @Override
    public void onScreenChange(GameScreen2 screen) {
        // Keeps the backdrop and the back target pointed at whatever screen is reported here.
        previousScreen = screen;
    }

    @Override
    public void render(float delta) {
        // The previous screen is drawn before the banner and panel shapes, and the stage comes
        // last, so the buttons end up on top.
        previousScreen.render(delta);
        shapes.a(camera.f);
        shapes.a(ShapeRenderer.ShapeType.Filled);
        header.onRender(shapes);
        shapes.a(Theme.panelColor);
        shapes.b(0, header.n(), baseWidth, baseHeight - header.n());
        // The shape pass is ended before super.render draws the stage.
        shapes.e();
        super.render(delta);
    }

    @Override
    public void onPurchaseResult(HashMap<String, String> result) {
        super.onPurchaseResult(result);
        previousScreen.onPurchaseResult(result);
        // A result only counts when "success" is "1" and "value" is "remove_ads"; a null map or
        // any other purchase changes nothing here.
        if (result != null && "1".equals(result.get("success")) && "remove_ads".equals(result.get("value"))) {
            removeAdsButton.a();
            game.isVisible = true;
        }
    }

    @Override
    public boolean onBackPressed() {
        changeScreen(previousScreen);
        return false;
    }

    @Override
    public ScreenType getScreenType() {
        return ScreenType.SETTINGS_ANDROID_SCREEN;
    }
}
