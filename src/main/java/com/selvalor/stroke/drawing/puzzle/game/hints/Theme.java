package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.badlogic.gdx.graphics.b_2;

/**
 * The game's colours. The static fields are the current scheme, which screens set as the player
 * moves between packs, levels and the daily calendar; an instance is a line scheme for board
 * segments (line colour before and after it is drawn).
 */
public class Theme {
    public static b_2[] packColors = {new b_2(0x4fc1e9ff), new b_2(0xa0d468ff), new b_2(0xffce54ff), new b_2(0xfc6e51ff),
            new b_2(0xac92ecff), new b_2(0xec87c0ff), new b_2(0x48cfadff), new b_2(0x5d9cecff)};
    public static b_2[] monthColors = {new b_2(0x5d9cecff), new b_2(0xec87c0ff), new b_2(0xa0d468ff), new b_2(0x48cfadff),
            new b_2(0xffce54ff), new b_2(0xfc6e51ff), new b_2(0xed5565ff), new b_2(0xac92ecff), new b_2(0xf6bb42ff),
            new b_2(0x8cc152ff), new b_2(0x4fc1e9ff), new b_2(0x967adcff)};

    public static b_2 primaryColor = packColors[0], secondaryColor = packColors[0], baseColor = packColors[0];
    public static b_2 lightColor = new b_2(baseColor).b(0.156f, 0.156f, 0.156f, 0);
    public static b_2 darkColor = new b_2(baseColor).b(-0.156f, -0.156f, -0.156f, 0);
    public static b_2 defaultAccent = new b_2(0xed5565ff), accentColor = defaultAccent;
    public static b_2 backgroundColor = b_2.c, contrastColor = b_2.c, surface = b_2.c;
    public static b_2 neutralColor = new b_2(0xccd1d9ff);
    public static b_2 defaultColor = new b_2(0x656d78ff);

    public static b_2 textColor = new b_2(0x434a54ff), titleColor = b_2.c, levelNumberColor = new b_2(0x434a54ff);
    public static b_2 primaryPressedColor = new b_2(0x3bafdaff), secondaryPressedColor = new b_2(0x2a9bc4ff);
    public static b_2 buttonColor = new b_2(0xe6e9edff), iconColor = new b_2(0x656d78ff), challengeColor = new b_2(0xed5565ff);
    public static b_2 buttonTextColor = b_2.c, buttonTextPressedColor = new b_2(0xccd1d9ff);
    public static b_2 secondaryTextColor = new b_2(0x656d78ff), secondaryTextPressedColor = new b_2(0xaab2bdff);
    public static b_2 fontColor = b_2.c, fontDownColor = new b_2(0xccd1d9ff);
    public static b_2 laterFontColor = new b_2(0x656d78ff), laterFontDownColor = new b_2(0xaab2bdff);
    public static b_2 watchAdColor = b_2.c, watchAdPressedColor = new b_2(0xccd1d9ff);
    public static b_2 skipColor = new b_2(0x656d78ff), skipPressedColor = new b_2(0xaab2bdff);
    public static b_2 UP_COLOR = b_2.c, DOWN_COLOR = new b_2(0xccd1d9ff);
    public static b_2 UP_LABEL_COLOR = new b_2(0x656d78ff), DOWN_LABEL_COLOR = new b_2(0xaab2bdff);
    public static b_2 logoTextColor = new b_2(0x656d78ff), menuTextColor = new b_2(0x434a54ff);
    public static b_2 backButtonColor = b_2.c, panelColor = new b_2(0xf5f7faff), pressedColor = new b_2(0xccd1d9ff);
    public static b_2 lineColor = new b_2(0xe6e9edff), separatorColor = new b_2(0xe6e9edff);
    public static b_2 openDay = new b_2(0x434a54ff), lockedDay = new b_2(0xccd1d9ff), weekday = new b_2(0xaab2bdff);

    public static final Theme DEFAULT_THEME = new Theme(neutralColor, defaultColor);

    /** Line colour before and after the line is drawn. */
    public final b_2 line, done;

    public Theme(b_2 line, b_2 done) {
        this.line = line;
        this.done = done;
    }
}
