/*
 * Shows a settings panel as an overlay above the screen that was active when it opened, with rows
 * of menu buttons stacked in a vertical group. Each frame draws the previous screen first, then
 * the panel shapes, then the stage. The six standard buttons share one click listener. It logs an
 * analytics event and then opens a link, starts a purchase or restore, or composes a support
 * email. Purchase results are passed to the previous screen and then turn into a remove-ads state
 * or an unlocked level pack stored in Prefs.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.ui.VerticalGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.hints.RenderCallback;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.Log2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;

import java.util.HashMap;

/**
 * The screen implements ScreenCallback itself and keeps previousScreen, so it can draw that screen
 * underneath and return to it on back.
 */
public class SettingsScreen extends GameScreen2 implements GameScreen2.ScreenCallback {
	private VerticalGroup table;

	private MenuButton rateButton;
	private MenuButton termsButton;
	private MenuButton policyButton;
	private MenuButton contactButton;
	private MenuButton removeAdsButton;
	private MenuButton restoreButton;

	/**
	 * margin serves as an inset and a corner size in render, and it offsets the panel in layoutUi.
	 */
	private float margin = 20;
	/**
	 * minWidth is the lower bound on the preferred width of every row built by MenuButton and
	 * UnderlinedLabel.
	 */
	private float minWidth = baseWidth * 0.4f;
	/**
	 * Both row types return itemHeight as their preferred height, and render uses it again for the
	 * panel's bottom strip.
	 */
	private float itemHeight = 70;
	private float labelScale = 0.7f;

	/**
	 * Caller-supplied anchor that layoutUi offsets by fractions of margin to place the panel.
	 */
	private float originX, originY;
	private ShapeRenderer shapeRenderer;
	private ClickListener clickListener;

	public SettingsScreen(PuzzleGame game, float originX, float originY) {
		super(game);

		this.originX = originX;
		this.originY = originY;
		transparentBackground = true;

		shapeRenderer = new ShapeRenderer();
		shapeRenderer.a(true);

		// The screen being replaced is captured here, before this screen is shown; render draws it
		// every frame and onBackPressed returns to it.
		previousScreen = game.getScreen();

		// All six menu-button fields share this one listener. The click handler tells them apart
		// by comparing the clicked actor to each field, so the developer-mode buttons need
		// listeners of their own.
		clickListener = new ClickListener() {
			@Override
			public boolean a(InputEvent event, float x, float y, int pointer, int button) {
				((Button)event.d()).w().L = 0.6f;
				return super.a(event, x, y, pointer, button);
			}

			@Override
			public void b(InputEvent event, float x, float y, int pointer, int button) {
				super.b(event, x, y, pointer, button);
				((Button)event.d()).w().L = 1f;
			}

			@Override
			public void b(InputEvent event, float x, float y) {
				Button actor = (Button)event.d();

				// Each event name is the screen type name plus a suffix, e.g.
				// "SETTINGS_IPAD_SCREEN_btn_rate".
				if (actor.equals(rateButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_rate");
					// If requestReview reports false, the store page is opened instead.
					if (!game.analytics.requestReview()) Gdx.f.a(PuzzleGame.storeUrl);

				} else if (actor.equals(termsButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_terms");
					Gdx.f.a(PuzzleGame.termsUrl);

				} else if (actor.equals(policyButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_policy");
					Gdx.f.a(PuzzleGame.privacyPolicyUrl);

				} else if (actor.equals(removeAdsButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_remove_ads");
					game.adsHandler.purchaseRemoveAds();

				} else if (actor.equals(contactButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_contact");
					game.analytics.sendEmail(PuzzleGame.supportEmail, "One Stroke Drawing Support", "");

				} else if (actor.equals(restoreButton)) {
					game.analytics.logEvent(getScreenType().name() + "_btn_restore");
					game.adsHandler.restorePurchases();
				}
			}
		};

		// clickListener must already be assigned because buildUi attaches it to the buttons.
		// buildUi must run before layoutUi and the outside-touch check, since both read table.
		buildUi();
		layoutUi();

		// a touch outside the panel closes the settings
		stage.a(new ClickListener(){
			@Override
			public boolean a(InputEvent event, float x, float y, int pointer, int button) {
				if (x < table.k() || x > table.a(16) || y < table.l() || y > table.b(2)){
					onBackPressed();
				}

				return super.a(event, x, y, pointer, button);
			}
		});
	}

	@Override
	public void buildUi() {
		table = new VerticalGroup();
		table.I();

		TextButton.TextButtonStyle baseStyle = new TextButton.TextButtonStyle();
		baseStyle.m = game.controller.font;
		baseStyle.n = Theme.textColor;
		UnderlinedLabel headerLabel = new UnderlinedLabel(Texts.settingsTitle, new Label.LabelStyle(baseStyle.m, baseStyle.n));

		headerLabel.i(labelScale);

		// The third argument enables the arrow icon and the fourth shifts the underline to start
		// at the label. Rate has neither, while terms, policy and contact show the arrow.
		rateButton = new MenuButton(Texts.rate, baseStyle, false, false);
		rateButton.a(clickListener);

		termsButton = new MenuButton(Texts.termsOfUse, baseStyle, true, false);
		termsButton.a(clickListener);

		policyButton = new MenuButton(Texts.privacyPolicy, baseStyle, true, false);
		policyButton.a(clickListener);

		removeAdsButton = new MenuButton(Texts.removeAds, baseStyle, false, true);
		removeAdsButton.a(clickListener);

		restoreButton = new MenuButton(Texts.restorePurchases, baseStyle, false, true);
		restoreButton.a(clickListener);

		contactButton = new MenuButton(Texts.contactUs, baseStyle, true, false);
		contactButton.a(clickListener);

		// Rows are added in this order: header, spacer, rate, policy, terms. The policy row comes
		// before terms even though terms is built first.
		table.J().b(headerLabel);
		table.J().b(new Spacer(10, 10));

		// rate
		table.J().b(rateButton);
		// policy
		table.J().b(policyButton);
		// terms
		table.J().b(termsButton);

		// spacer
		table.J().b(new Spacer(10, rateButton.n() * 0.6f));

		// remove ads
		if (!game.isVisible)
			table.J().b(removeAdsButton);

		// restore purchases
		if (game.platform == PuzzleGame.Platform.IPHONE) {
			// The restore row is added only on the IPHONE platform. The remove-ads row above is
			// skipped once isVisible is true, which onPurchaseResult sets after a successful
			// remove_ads purchase.
			table.b(restoreButton);
		}

		table.J().b(contactButton);

		// Developer mode adds two extra rows: a toggle for the "debug" pref and a language cycler.
		if (PuzzleGame.developerMode) {
			table.J().b(new Spacer(10, rateButton.n() * 0.6f));

			String text = "fast level OFF";
			if (Prefs.getBoolean("debug")) text = "fast level ON";

			final MenuButton fastLevel = new MenuButton(text, baseStyle, false, true);
			fastLevel.a(new ClickListener() {
				@Override
				public void b(InputEvent event, float x, float y) {
					// The flag is inverted and then read back, so the label always shows the
					// stored value.
					Prefs.putBoolean("debug", !Prefs.getBoolean("debug"));
					String text = "fast level OFF";
					if (Prefs.getBoolean("debug")) text = "fast level ON";

					fastLevel.getLabel().a(text);
				}
			});
			table.b(fastLevel);

			// A negative stored locale is reset to 0 and written back, so the localeNames lookup
			// below gets a non-negative index.
			int index = (int) Prefs.getNumber("_locale");
			if (index < 0) {
				Prefs.putNumber("_locale", 0);
				index = 0;
			}

			final MenuButton languageButton = new MenuButton("language " + Texts.localeNames[index], baseStyle, false, false);
			languageButton.a(new ClickListener() {
				@Override
				public void b(InputEvent event, float x, float y) {

					// The language index advances and wraps at localeNames.length; with three
					// names the sequence is 2, then 0. Only the stored pref changes, so the
					// message asks for a restart.
					int index = (int) Prefs.getNumber("_locale") + 1;
					if (index >= Texts.localeNames.length) index = 0;

					Prefs.putNumber("_locale", index);

					languageButton.getLabel().a("language " + Texts.localeNames[index]);

					game.analytics.showMessage("!!!!!!!!restart game!!!!!!!!!");
				}
			});
			table.b(languageButton);
		}

		// spacer
		table.J().b(new Spacer(10, rateButton.n() * 0.6f));

		table.W();

		table.d(table.m(), 0);

		// Among the rows, only MenuButton children get this extra call; the header and the spacers
		// are skipped.
		for (int i = 0; i < table.E().b; ++i) {
			if (table.E().a(i) instanceof MenuButton) {
				((MenuButton)table.E().a(i)).j_();
			}
		}
	}

	@Override
	public void layoutUi() {
		// With margin 20, the anchor is shifted by 10 horizontally and 14 vertically.
		table.a(originX + margin / 2f, originY + margin * 0.7f, 20);
		stage.b(table);

	}

	@Override
	public void render(float delta) {
		// Drawing the previous screen first makes this screen an overlay; transparentBackground is
		// set in the constructor for the same purpose.
		previousScreen.render(delta);

		stage.a(delta);

		// GL_BLEND
		Gdx.g.glEnable(3042);
		camera.a();

		batch.a(camera.f);
		shapeRenderer.a(camera.f);
		shapeRenderer.a(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.a(0, 0, 0, 0.25f);
		shapeRenderer.b(0, 0, baseWidth, baseHeight);
		shapeRenderer.a(Color.c);

		// These bottom shapes subtract margin from itemHeight, so with the defaults the second
		// strip's height argument is 70 - 20 = 50.
		shapeRenderer.b(table.k() + margin, table.l(), table.m() - margin, margin);
		shapeRenderer.b(table.k(), table.l() + margin, table.m(), itemHeight - margin);

		shapeRenderer.a(table.k() + margin, table.l() + margin, margin);
		shapeRenderer.a(table.k() + table.m() - margin, table.l(), table.k() + table.m(), table.l(), table.k() + table.m() - margin / 2, table.l() - margin / 2);

		shapeRenderer.a(Theme.panelColor);
		// The panel body's height argument subtracts margin plus itemHeight (90 by default) from
		// the table's height.
		shapeRenderer.b(table.k(), table.l() + itemHeight, table.m(), table.n() - margin - itemHeight);
		shapeRenderer.b(table.k() + margin, table.l() + table.n() - margin, table.m() - margin * 2, margin);

		shapeRenderer.a(table.k() + margin, table.l() + table.n() - margin, margin);
		shapeRenderer.a(table.k() + table.m() - margin, table.l() + table.n() - margin, margin);

		// Every child of table is cast to RenderCallback. Any actor added to table must therefore
		// implement it, which is why Spacer has an empty onRender.
		for (int i  = 0; i < table.E().b; ++i) {
			((RenderCallback)table.E().a(i)).onRender(shapeRenderer);
		}

		shapeRenderer.e();

		// GL_BLEND
		Gdx.g.glDisable(3042);

		stage.a();
	}

	@Override
	public void onScreenChange(GameScreen2 previousScreen){
		// Replaces the screen that render draws underneath and that back returns to.
		this.previousScreen = previousScreen;
	}

	@Override
	public void onPurchaseResult(HashMap<String, String> result) {
		// The result is passed to the underlying screen as well, so that screen can react to the
		// same purchase.
		super.onPurchaseResult(result);

		if(previousScreen != null){
			previousScreen.onPurchaseResult(result);
		}

		// The purchase counts as successful only when "success" is exactly the string "1".
		if(result != null && result.containsKey("success") && "1".equals(result.get("success"))){
			if(result.containsKey("value") && result.get("value").equals("remove_ads")){
				removeAdsButton.a();

				// Ads are turned off and isVisible is set, so any later buildUi leaves out the
				// remove-ads row.
				game.adManager.setEnabled(false);
				game.isVisible = true;

			} else if (result.containsKey("sku")){
				String sku = result.get("sku");
				Log2.log(" find sku = " + sku);
				// The sku is looked up by linear search in hintNames. A match at position 0 or no
				// match (index -1) unlocks nothing. A match at position 2 writes
				// "levelpack_open_2" as true.
				int cnt = PuzzleGame.hintNames.length;
				int index = -1;
				for (int i = 0; i < cnt; i++){
					if (PuzzleGame.hintNames[i].equals(sku)){
						index =i;
						break;
					}
				}

				// activate particular level pack
				if (index > 0) {
					Log2.log(" unlock " + index);
					Prefs.putBoolean("levelpack_open_" + index, true);
				}
			}
		}
	}

	@Override
	public boolean onBackPressed() {
		// After switching back to previousScreen, the method reports false to the caller.
		changeScreen(previousScreen);
		return false;
	}

	@Override
	public ScreenType getScreenType(){
		// This type name also becomes the prefix of every analytics event logged here.
		return ScreenType.SETTINGS_IPAD_SCREEN;
	}

	/**
	 * A menu row that holds a scaled label and can draw an arrow icon. It also draws its own
	 * background and bottom line through onRender.
	 */
	private class MenuButton extends Button implements RenderCallback {
		private boolean showIcon;
		private boolean underlined;
		private Label label;

		public MenuButton(String text, TextButton.TextButtonStyle style, boolean showIcon, boolean underlined) {
			super(style);
			this.showIcon = showIcon;
			this.underlined = underlined;

			i(game.controller.arrowIcon.d() * 2);

			label = new Label(text, new Label.LabelStyle(style.m, style.n));
			label.i(labelScale);
			label.e(8);
			label.a(S(), L() * 0.5f, 8);

			b(label);
			this.j_();
			d(m() / 2, n() / 2);
		}

		@Override
		public float L() { return itemHeight; }
		@Override
		public float K() {
			// The width starts at minWidth and is raised to h().m() when h() is non-null. It is
			// then raised again to label.m() plus 8% of the running width. E.g. with a running
			// width of 400 and label.m() of 450, the result is max(400, 450 + 32) = 482.
			float width;

			if (label == null) {
				width = minWidth;
			} else {
				width = minWidth;

				if (h() != null) {
					width = Math.max(h().m(), width);
				}

				width = Math.max(width, label.m() + width * 0.08f);
			}

			return width;
		}

		@Override
		public void a(Batch batch, float parentAlpha) {
			super.a(batch, parentAlpha);

			// The arrow is drawn after the button itself, and only for rows built with showIcon.
			if (showIcon) {
				batch.a(game.controller.arrowIcon, a(16) - game.controller.arrowIcon.d() * 3, b(1) - game.controller.arrowIcon.e()/2f, r(), s(), game.controller.arrowIcon.d(), game.controller.arrowIcon.e(), t(), u(), v());
			}
		}

		@Override
		public void onRender(ShapeRenderer shapeRenderer) {
			shapeRenderer.a(1, 1, 1, 1);
			shapeRenderer.b(k() + h().k(), l() + h().l(), m(), n());

			// Underlined rows start the one-unit line S() further right, while the other rows span
			// the full width. The pressed overlay is added only while H() is true.
			if (underlined) {
				shapeRenderer.a(Theme.lineColor);
				shapeRenderer.a(k() + h().k() + S(), l() + h().l() + n() - 1, k() + h().k() + m(), l() + h().l() + n() - 1, 1);
			} else {
				shapeRenderer.a(Theme.lineColor);
				shapeRenderer.a(k() + h().k(), l() + h().l() + n() - 1, k() + h().k() + m(), l() + h().l() + n() - 1, 1);
			}

			if (H()) {
				shapeRenderer.a(Theme.pressedColor);
				shapeRenderer.a().L = 0.5f;
				shapeRenderer.b(k() + h().k(), l() + h().l(), m(), n());
			}
		}

		public Label getLabel() {
			return label;
		}
	}

	/**
	 * The panel header. It uses the same width rule as MenuButton with its own m() as the text
	 * measure, and it always draws a bottom line.
	 */
	private class UnderlinedLabel extends Label implements RenderCallback {
		public UnderlinedLabel(String text, Label.LabelStyle style) {
			super(text, style);
			e(1);
			d(m() / 2, n() / 2);
		}

		@Override
		public float L() { return itemHeight; }
		@Override
		public float K() {
			float width = minWidth;

			if (h() != null) {
				width = Math.max(h().m(), width);
			}

			return Math.max(width, m() + width * 0.08f);
		}

		@Override
		public void onRender(ShapeRenderer shapeRenderer) {
			shapeRenderer.a(Theme.lineColor);
			shapeRenderer.a(k() + h().k(), l() + h().l() + n() - 1, k() + h().k() + m(), l() + h().l() + n() - 1, 1);
		}
	}

	/**
	 * An actor of fixed size that keeps gaps between rows. It draws nothing, but it still
	 * satisfies the RenderCallback cast in render.
	 */
	private class Spacer extends Actor implements RenderCallback {
		public Spacer(float width, float height) {
			c(width, height);
		}

		@Override
		public void onRender(ShapeRenderer shapeRenderer) {

		}
	}
}
