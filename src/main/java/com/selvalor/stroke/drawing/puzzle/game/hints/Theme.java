/*
 * Holds the colour scheme as static fields that any screen reads and reassigns directly, plus
 * small instances that pair a line colour with its drawn colour for board segments. Static fields
 * are set up in the order they are written, so each derived colour takes the value of the fields
 * above it as they are at class load.
 */
package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.graphics.Color;

/**
 * The game's colours. The static fields are the current scheme, which screens set as the player
 * moves between packs, levels and the daily calendar; an instance is a line scheme for board
 * segments (line colour before and after it is drawn).
 */
public class Theme {
    /**
     * Eight pack colours; the first of them is the starting primary, secondary and base colour
     * below.
     */
    public static Color[] packColors = {new Color(0x4fc1e9ff), new Color(0xa0d468ff), new Color(0xffce54ff), new Color(0xfc6e51ff),
            new Color(0xac92ecff), new Color(0xec87c0ff), new Color(0x48cfadff), new Color(0x5d9cecff)};
    /**
     * Twelve entries, as many as the months of the year, for the month-by-month daily calendar.
     */
    public static Color[] monthColors = {new Color(0x5d9cecff), new Color(0xec87c0ff), new Color(0xa0d468ff), new Color(0x48cfadff),
            new Color(0xffce54ff), new Color(0xfc6e51ff), new Color(0xed5565ff), new Color(0xac92ecff), new Color(0xf6bb42ff),
            new Color(0x8cc152ff), new Color(0x4fc1e9ff), new Color(0x967adcff)};

    /**
     * All three fields start out as the very same Color object, so changing that object in place
     * would change all three; giving a field a new Color leaves the other two as they were.
     */
    public static Color primaryColor = packColors[0], secondaryColor = packColors[0], baseColor = packColors[0];
    /**
     * lightColor and darkColor are worked out only once, from baseColor as it stands at class
     * load, so a later change to baseColor does not carry over to them.
     */
    public static Color lightColor = new Color(baseColor).b(0.156f, 0.156f, 0.156f, 0);
    public static Color darkColor = new Color(baseColor).b(-0.156f, -0.156f, -0.156f, 0);
    /**
     * accentColor starts as the same object as defaultAccent, and defaultAccent keeps the starting
     * colour when accentColor is given a new one.
     */
    public static Color defaultAccent = new Color(0xed5565ff), accentColor = defaultAccent;
    public static Color backgroundColor = Color.c, contrastColor = Color.c, surface = Color.c;
    public static Color neutralColor = new Color(0xccd1d9ff);
    public static Color defaultColor = new Color(0x656d78ff);

    public static Color textColor = new Color(0x434a54ff), titleColor = Color.c, levelNumberColor = new Color(0x434a54ff);
    public static Color primaryPressedColor = new Color(0x3bafdaff), secondaryPressedColor = new Color(0x2a9bc4ff);
    public static Color buttonColor = new Color(0xe6e9edff), iconColor = new Color(0x656d78ff), challengeColor = new Color(0xed5565ff);
    public static Color buttonTextColor = Color.c, buttonTextPressedColor = new Color(0xccd1d9ff);
    public static Color secondaryTextColor = new Color(0x656d78ff), secondaryTextPressedColor = new Color(0xaab2bdff);
    public static Color fontColor = Color.c, fontDownColor = new Color(0xccd1d9ff);
    public static Color laterFontColor = new Color(0x656d78ff), laterFontDownColor = new Color(0xaab2bdff);
    public static Color watchAdColor = Color.c, watchAdPressedColor = new Color(0xccd1d9ff);
    public static Color skipColor = new Color(0x656d78ff), skipPressedColor = new Color(0xaab2bdff);
    public static Color UP_COLOR = Color.c, DOWN_COLOR = new Color(0xccd1d9ff);
    public static Color UP_LABEL_COLOR = new Color(0x656d78ff), DOWN_LABEL_COLOR = new Color(0xaab2bdff);
    public static Color logoTextColor = new Color(0x656d78ff), menuTextColor = new Color(0x434a54ff);
    public static Color backButtonColor = Color.c, panelColor = new Color(0xf5f7faff), pressedColor = new Color(0xccd1d9ff);
    public static Color lineColor = new Color(0xe6e9edff), separatorColor = new Color(0xe6e9edff);
    public static Color openDay = new Color(0x434a54ff), lockedDay = new Color(0xccd1d9ff), weekday = new Color(0xaab2bdff);

    /**
     * This has to come after neutralColor and defaultColor, because static fields are set up in
     * order and any field further down would still be null here; a Segment uses this scheme until
     * setTheme is called on it.
     */
    public static final Theme DEFAULT_THEME = new Theme(neutralColor, defaultColor);

    /** Line colour before and after the line is drawn. */
    public final Color line, done;

    public Theme(Color line, Color done) {
        this.line = line;
        this.done = done;
    }
}
