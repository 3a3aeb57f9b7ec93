/*
 * Runnable that HintButtonListener posts to the Android UI thread when hints run out; it calls
 * FBNAd.loadFbNativeTipsAd with the stored Activity.
 */
package com.selvalor.stroke.drawing.puzzle.game.screen;

import android.app.Activity;

import com.selvalor.stroke.drawing.puzzle.game.FBNAd;

class TipsAdLoader implements Runnable {
	private final HintButtonListener screen;
	private final Activity activity;

	@Override
	public void run() {
		FBNAd.loadFbNativeTipsAd(activity);
	}

	TipsAdLoader(HintButtonListener linerc,
			Activity localActivity) {
		screen= linerc;
		activity = localActivity;
	}
}
