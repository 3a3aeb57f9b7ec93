package com.selvalor.stroke.drawing.puzzle.game.ads;

import java.util.HashMap;

/**
 * Stores data for loading ads.
 */
public class ChanceMap extends HashMap<String, Integer>{

	/**
	 * Maps an id to a chance percent or a placement code.
	 */
	private static final long serialVersionUID = -3146777671352007913L;

}
