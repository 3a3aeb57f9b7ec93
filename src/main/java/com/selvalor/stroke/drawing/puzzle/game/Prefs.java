package com.selvalor.stroke.drawing.puzzle.game;

import android.content.SharedPreferences;

import com.badlogic.gdx.Gdx;

/**
 * The game's stored settings and progress, over the engine's preferences. Every number is stored
 * as a long, so a value put as an int reads back through getLong, get and getNumber alike. A
 * number never stored reads as -1, a string as "" and a boolean as false.
 */
public class Prefs {
    private static SharedPreferences prefs;

    /** Opens the preferences; runs before any other use. */
    public Prefs() {
        prefs = Gdx.app.getPreferences("puzzle_prefs");
    }

    public static boolean contains(String key) {
        return prefs.contains(key);
    }

    public static boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public static void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public static void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }

    public static long getNumber(String key) {
        return getLong(key);
    }

    public static void putNumber(String key, long value) {
        putLong(key, value);
    }

    public static void putInteger(String key, int value) {
        putLong(key, value);
    }

    public static long get(String key) {
        return getLong(key);
    }

    public static void put(String key, long value) {
        putLong(key, value);
    }

    public static void put(String key, boolean value) {
        putBoolean(key, value);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The hint balance; a player starts with 2. */
    public static long loadCoins() {
        return prefs.getLong("coins", 2);
    }

    public static void saveCoins(long coins) {
        putLong("coins", coins);
    }

    public static long getPromoShowCount(String appPackage) {
        return getLong("promo_" + appPackage);
    }

    public static void putPromoShowCount(String appPackage, long count) {
        putLong("promo_" + appPackage, count);
    }

    public static boolean isRateDisabled() {
        return getBoolean("rated");
    }

    public static void setRated(boolean rated) {
        putBoolean("rated", rated);
    }

    /** Writes every pending change to storage now. */
    public static void flush() {
        prefs.edit().commit();
    }
}
