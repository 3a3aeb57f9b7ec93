package com.selvalor.stroke.drawing.puzzle.game;

/**
 * Device and app fields that ServerClient sends, filled by the launcher; debugMode marks a large
 * screen (see PuzzleGame.computeLayout).
 */
public class AppConfig {
    public static String appVersion = "", brand = "", bundleIdKey = "", deviceIdKey = "", deviceName = "",
            flavor = "", language = "", osVersion = "", platform = "", storeName = "";
    public static boolean enabled;
    public static boolean debugMode;
}
