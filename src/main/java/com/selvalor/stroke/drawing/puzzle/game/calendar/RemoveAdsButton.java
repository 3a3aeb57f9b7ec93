/*
 * Banner-sized group that draws the removeAdsBanner region behind a single button using the
 * removeAdsIcon. Clicking the button plays the click sound, logs "remove_ads_from_placeholder" and
 * starts the remove-ads purchase through game.adsHandler. The constructor fixes size and position
 * once, and the draw override paints the banner before the children.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

public class RemoveAdsButton extends WidgetGroup {
    private TextureRegion removeAdsRegion;
    private PuzzleGame game;
    private Button removeAdsButton;

    public RemoveAdsButton(final PuzzleGame game) {
        this.game = game;
        removeAdsRegion = game.controller.removeAdsBanner;
        // The width is the smaller of GameScreen2.baseWidth and PuzzleGame.gameWidth, and the
        // height is PuzzleGame.bannerHeight.
        c(Math.min(GameScreen2.baseWidth, PuzzleGame.gameWidth),
                PuzzleGame.bannerHeight);
        // Anchored at the horizontal centre of the base width, scoreOffset below the base height,
        // with align value 2.
        a(GameScreen2.baseWidth / 2f,
                GameScreen2.baseHeight - PuzzleGame.scoreOffset,
                2);
        Button.ButtonStyle style = new Button.ButtonStyle();
        style.a = new TextureRegionDrawable(
                game.controller.removeAdsIcon);
        removeAdsButton = new Button(style);
        removeAdsButton.a(new ClickListener() {
            @Override
            public void b(InputEvent actor, float x, float y) {
                SoundPlayer.playClick();
                game.analytics.logEvent("remove_ads_from_placeholder");
                game.adsHandler.purchaseRemoveAds();
            }
        });
        // The button is placed at this group's m() with align 18, relative to the group.
        removeAdsButton.a(m(), 1, 18);
        b(removeAdsButton);
    }


    @Override
    public void a(Batch batch, float parentAlpha) {
        // The banner is drawn with the group's own k(), l(), r(), s(), m(), n(), t(), u() and v()
        // values, so it follows the group's placement. It is drawn before super so the button
        // appears on top.
        batch.a(removeAdsRegion, k(),
                l(), r(),
                s(), m(), n(), t(), u(), v());
        super.a(batch, parentAlpha);
    }
}
