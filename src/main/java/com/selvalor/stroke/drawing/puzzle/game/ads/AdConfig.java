/*
 * Holds ad settings as public static, non-final fields, so any code can read or overwrite them at
 * run time and every reader shares the same values. The ad unit ids start as empty strings.
 */
package com.selvalor.stroke.drawing.puzzle.game.ads;

public class AdConfig {
    public static String bannerUnitId = "", mrecUnitId = "";
    public static String interstitialUnitId = "", rewardedUnitId = "";

    public static String version = "2.0.0";
    public static String variant = "alt";
    public static String bundleKey = "bundle";
    public static String softwareNameKey = "software_name";
    public static boolean debugMode = false;
    public static String orientation = "land";
    public static String serverUrl = "https://ads.game.example/ad.php";

    public static int adTimeout = 20000;
    public static int adRetryDelay = 5000;
}
