package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.SoundPlayer;

/**
 * Banner strip that draws removeAdsRegion behind a single icon button; a tap plays the click
 * sound, logs the placeholder source, then calls purchaseRemoveAds.
 */
public class RemoveAdsButton extends com.badlogic.gdx.f.a.b.n {
    private com.badlogic.gdx.graphics.g2d.l removeAdsRegion;
    private PuzzleGame game;
    private com.badlogic.gdx.f.a.b.a_2 removeAdsButton;

    public RemoveAdsButton(final PuzzleGame game) {
        this.game = game;
        removeAdsRegion = game.controller.removeAdsBanner;
        // The first value is the smaller of baseWidth and gameWidth, so the banner is never wider
        // than either.
        c(Math.min(GameScreen2.baseWidth, PuzzleGame.gameWidth),
                PuzzleGame.bannerHeight);
        a(GameScreen2.baseWidth / 2f,
                GameScreen2.baseHeight - PuzzleGame.scoreOffset,
                2);
        com.badlogic.gdx.f.a.b.a_2.a_3 style = new com.badlogic.gdx.f.a.b.a_2.a_3();
        style.a = new com.badlogic.gdx.f.a.c.k(
                game.controller.removeAdsIcon);
        removeAdsButton = new com.badlogic.gdx.f.a.b.a_2(style);
        removeAdsButton.a(new com.badlogic.gdx.f.a.c.d_2() {
            @Override
            public void b(com.badlogic.gdx.f.a.f_2 actor, float x, float y) {
                SoundPlayer.playClick();
                game.analytics.logEvent("remove_ads_from_placeholder");
                game.adsHandler.purchaseRemoveAds();
            }
        });
        removeAdsButton.a(m(), 1, 18);
        b(removeAdsButton);
    }


    @Override
    public void a(com.badlogic.gdx.graphics.g2d.a_2 batch, float parentAlpha) {
        // Drawn before super.a, so everything super.a draws lands on top of the banner region.
        batch.a(removeAdsRegion, k(),
                l(), r(),
                s(), m(), n(), t(), u(), v());
        super.a(batch, parentAlpha);
    }
}
