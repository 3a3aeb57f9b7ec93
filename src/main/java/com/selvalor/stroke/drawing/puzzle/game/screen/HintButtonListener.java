/*
 * Handles clicks on the game screen's hint button by reading and changing GameScreen's hintPanel,
 * moveHistory and hintButton and calling its resetBoard and showHintPanel. When isPremium is true
 * a hint is shown with no count. Otherwise one hint is spent from GameSettings, and with none left
 * the listener posts TipsAdLoader, grants one hint and opens RewardWatchAction if a rewarded video
 * is loaded. Before a hint, the board is reset without new colours if moveHistory has entries.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import android.app.Activity;
import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.selvalor.stroke.drawing.puzzle.game.MyOSDGameApplication;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.Utils.Prefs;
import com.selvalor.stroke.drawing.puzzle.game.Utils.SoundPlayer;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.calendar.StoneTrail;

class HintButtonListener extends ClickListener
{
	 private final GameScreen screen;
	    @Override
	    public void b(InputEvent event, float actorX, float actorY) {
	    	Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V");
	        screen.game.analytics.logClick(screen.getScreenType().name() + "_btn_hint");
	        StoneTrail panel = screen.hintPanel;
	        Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"---1111------");
	        // A click is ignored while the current panel's b().b is above zero. With no panel yet,
	        // the click goes on.
	        if (panel != null) {
	        	int b = panel.b().b;
				Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"---2222-Lcom/badlogic/gdx/utils/a;->b:I-----"+b);
				if (b > 0) {
					return;
				}
            }
	        boolean hintCountNow=GameSettings.getInstance().isPremium();
	        Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"--3333--Lcom/selvalor/stroke/drawing/puzzle/game/a/g;->l()Z-----"+hintCountNow);


	        if (hintCountNow) { // Skip popup screen
	        	int b = screen.moveHistory.b;
	        	Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"--4444--Lcom/badlogic/gdx/utils/a;->b:I-----"+b);
	            if (b > 0)
	                screen.resetBoard(false);
	            screen.showHintPanel();
	            SoundPlayer.play(SoundPlayer.HINT);
	        }
	        else {
	            // Set on every non-premium click that gets this far, whether or not a hint is
	            // available.
	            Prefs.putBoolean("used_hint", true);
	            int hint_count=GameSettings.getInstance().getHintCount();
	            Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"---5555--Lcom/selvalor/stroke/drawing/puzzle/game/a/g;->b()I----"+hint_count);
	            // With 3 hints the stored count drops to 2, and the counter shows 2 before the
	            // hint appears.
	            if(hint_count>0){
	                GameSettings.getInstance().addHints(-1);
	                screen.hintButton.setCount(GameSettings.getInstance().getHintCount());
	                int b = screen.moveHistory.b;
	    	        Log.e("TAGLOG","Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"---6666--Lcom/badlogic/gdx/utils/a;->b:I----"+b);
	                
	                if (b > 0)
	                    screen.resetBoard(false);
	                screen.showHintPanel();
	                SoundPlayer.play(SoundPlayer.HINT);
	            }else{

	            	// TipsAdLoader runs on the Android UI thread. The rewarded video check right
	            	// after it does not use that Runnable's result.
	            	Activity activity = MyOSDGameApplication.getActivity();
	            	if(activity!=null){
	            		activity.runOnUiThread(new TipsAdLoader(this, activity));
	            	}
	            	boolean adReady = screen.game.adManager.isRewardedVideoLoaded();

	            	// one hint is granted whether or not the ad is ready
	            	GameSettings.getInstance().addHints(1);
	            	screen.hintButton.setCount(GameSettings.getInstance().getHintCount());
	            	Log.e("TAGLOG", "Lcom/topgamesforrest/liner/c/e$11;-->b(Lcom/badlogic/gdx/f/a/f;FF)V"+"---7777--Lcom/selvalor/stroke/drawing/puzzle/game/ads/c;->c()Z----");
	            	if (adReady) {
	            		screen.changeScreen(new RewardWatchAction(this,screen.game, Texts.hintPanelText, Texts.hintAdPlacement));
	            	}else{
	            		screen.game.analytics.showToast(Texts.adUnavailable);
	            	}
	            }
	        }
	    }
	    HintButtonListener(GameScreen paramd) { screen = paramd; }
}
