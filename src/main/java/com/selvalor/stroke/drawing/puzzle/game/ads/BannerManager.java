/*
 * Alternates two banners in one container: swap moves the loaded standby into the visible slot,
 * then schedules a reload of the banner just removed after loadDelay and the next swap after
 * swapDelay. Both timers go through a Handler on the main looper and act only while isShowing
 * holds. setAutoRefresh(false) and pause clear every pending callback and stop the cycle, while
 * setAutoRefresh(true) or resume restart it.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.badlogic.gdx.Gdx;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;

public class BannerManager {

	public static String logTag = "precached_banner";
	
	private FrameLayout container;
	private Banner primary;
	private Banner secondary;
	private Banner current;
	private boolean autoRefresh;
	
	private boolean refreshScheduled;
	private long swapDelay;
	private long loadDelay;
	
	/**
	 * Bound to the main looper, so view changes in the posted runnables run on the UI thread.
	 */
	private Handler handler;
	
	/**
	 * Used only for the developer message showing seconds between swaps.
	 */
	long lastSwapTime; 
	
	private boolean paused;

	public BannerManager(FrameLayout container, Banner primary, Banner secondary, long swapDelay, long loadDelay) {
		this.container = container;
		this.primary = primary;
		this.secondary = secondary;
		this.swapDelay = swapDelay;
		this.loadDelay = loadDelay;
		handler = new Handler(container.getContext().getMainLooper());
	}
	
	public void swap() {		
		// The first call only picks primary as current, touching no views or timers.
		if(current == null){
			current = primary;
		} else if(current.equals(primary) && secondary.isLoaded()){
			primary.setReadyToSwap(false);
			secondary.setReadyToSwap(false);
			// The standby takes the outgoing banner's layout params; if the outgoing banner is not
			// attached, only current changes.
			if(primary.getParent() != null){
				ViewGroup.LayoutParams params = primary.getLayoutParams();
				primary.setVisibility(View.INVISIBLE);
				container.removeView(primary);
				container.addView(secondary, params);
				secondary.setVisibility(View.VISIBLE);
			}
			if(PuzzleGame.developerMode){
				getCurrentBanner().launcher.showMessage("swaped to second: " + (System.currentTimeMillis() - lastSwapTime)/1000);
			}
			Gdx.app.log(logTag, "swap banner adunit = " + primary.getAdUnitId() + " to banner adunit = "
					+ secondary.getAdUnitId());
			current = secondary;
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(isShowing()){
						primary.loadAd();
					}
				}
			}, loadDelay);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					// Reads current when the timer fires, marking whichever banner is then
					// showing.
					current.setReadyToSwap(true);
					if(isShowing()){
						swap();
					}
				}
			}, swapDelay);
			lastSwapTime = System.currentTimeMillis();
		} else if(primary.isLoaded()){
			primary.setReadyToSwap(false);
			secondary.setReadyToSwap(false);
			if(secondary.getParent() != null){
				ViewGroup.LayoutParams params = secondary.getLayoutParams();
				secondary.setVisibility(View.INVISIBLE);				
				container.removeView(secondary);
				container.addView(primary, params);
				primary.setVisibility(View.VISIBLE);
			}
			if(PuzzleGame.developerMode){
				getCurrentBanner().launcher.showMessage("swaped to first: " + (System.currentTimeMillis() - lastSwapTime)/1000);
			}
			Gdx.app.log(logTag, "swap banner adunit = " + secondary.getAdUnitId() + " to banner adunit = "
					+ primary.getAdUnitId());
			current = primary;
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					if(isShowing()){
						secondary.loadAd();
					}
				}
			}, loadDelay);
			handler.postDelayed(new Runnable() {
				
				@Override
				public void run() {
					current.setReadyToSwap(true);
					if(isShowing()){
						swap();
					}
				}
			}, swapDelay);
			lastSwapTime = System.currentTimeMillis();
 		}
	}

	public void destroy() {
		primary.destroy();
		secondary.destroy();
	}


	public Banner getCurrentBanner() {
		return current;
	}
	
	public boolean isShowing() {
		return autoRefresh && getCurrentBanner().getVisibility() == View.VISIBLE && !paused;
	}
	
	public void setAutoRefresh(boolean visible) {
		if(visible && !autoRefresh){
			refreshScheduled = true;
			// Waits out the rest of swapDelay since the current banner's last load; loaded 10 s
			// ago with a swapDelay of 30 s gives 20 s, and if that time has passed it swaps at
			// once.
			long delay = getCurrentBanner().lastLoadTime + swapDelay - System.currentTimeMillis();
			if(delay > 0){
				handler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						swap();	
					}
				}, delay);
			} else {
				swap();	
			}	
		}
		if(!visible){
			// Removes every pending runnable on this handler, scheduled loads included.
			handler.removeCallbacksAndMessages(null);
		}
		if(visible != autoRefresh){
			Gdx.app.log(logTag, "auto refresh = " + visible);
		}
		autoRefresh = visible;		
	}

	public void pause() {
		handler.removeCallbacksAndMessages(null);
		paused = true;
	}
	
	public void resume() {
		paused = false;
		if(autoRefresh){
			// Cleared so setAutoRefresh sees an off-to-on change and reschedules the swap that
			// pause cancelled.
			autoRefresh = false;
			setAutoRefresh(true);
		}			
	}
}
