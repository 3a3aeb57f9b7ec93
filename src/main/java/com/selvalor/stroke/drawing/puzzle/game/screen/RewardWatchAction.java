/*
 * A RewardedHintScreen opened by HintButtonListener when hints run out. onHintWatched shows a
 * rewarded video if one is loaded and otherwise shows Texts.adUnavailable; onHintSkipped does
 * nothing.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import android.util.Log;

import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.Texts;

class RewardWatchAction extends RewardedHintScreen
 {
	final HintButtonListener screen;

     @Override
     public void onHintWatched() {
         game.analytics.logClick(this.getScreenType().name() + "_watch_rewarder");
         if(game.adManager.isRewardedVideoLoaded()){
         	Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e$11$1;-->k()V"+"---!=0------");
             game.adManager.showRewardedVideo();
             // Clearing isFirstLaunch makes GameScreen.onPurchaseResult grant getRewardHints, not
             // getBonusHints, for this video's reward.
             PuzzleGame.isFirstLaunch = false;
         }else{
         	Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e$11$1;-->k()V"+"---==0------");
         	game.analytics.showToast(Texts.adUnavailable);
         }
     }

     @Override
     public void onHintSkipped() {
     }
 	RewardWatchAction(HintButtonListener l,
 			PuzzleGame game,
 	        String panelText,
 	        String adPlacement) {
 		super(game, panelText, adPlacement);
 		screen=l;
 	}
 }
