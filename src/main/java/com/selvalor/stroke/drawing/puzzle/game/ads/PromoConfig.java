/*
 * Holds the promo section of the ad config: the creatives that passed their show-count check, and
 * the config's count.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Array;

/**
 * Configuration promo blocks.
 */
public class PromoConfig {
	
	static class Creative{
		public String appPackage;
		public String creativeId;
		public String target;
		public TextureRegion image = new TextureRegion();
	}
	public Array<Creative> creatives;
	public int count;
}
