package com.selvalor.stroke.drawing.puzzle.game.ads;

/**
 * Stores settings for loading ads.
 */
public class BannerSettings {
	/**
	 * Set from the banner_precache, banner_time_show and banner_time_load keys.
	 */
	public boolean precache;
	public long showTime;
	public long loadTime;
}
