package com.selvalor.stroke.drawing.puzzle.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.scenes.scene2d.utils.NinePatchDrawable;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.ParticleEffect;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/**
 * The game's content: every region of the atlases (each field of region type is the region of the
 * same name), the fonts, particle effects and level data, loaded through the asset manager while
 * the splash screen shows.
 */
public class GameController {
    static final String SPLASH_ATLAS = "atlas/AtlasLoad.atlas", GAME_ATLAS = "atlas/Game.atlas";

    public TextureRegion acceptRegion, adTitleRegion, arrowIcon, backPatch, backRegion, backgroundRegion, badgeDoneRegion,
            badgeIcon, badgeOverlayRegion, badgeRegion, bonusIconRegion, buttonBackground, buttonIcon, buttonRegion,
            challengePatch, challengeRegion, coinBadgeRegion, coinsGlowRegion, coinsRegion, consentBackgroundRegion,
            consentPanelRegion, countdownBackgroundRegion, countdownRingRegion, counterIcon, dailyPackPatch,
            dayHighlight, glowRegion, hintRegion, homeIcon, iconGlow, levelButtonRegion, levelLockedRegion,
            levelPulseCoreRegion, levelPulseRingRegion, levelSolvedRegion, loadingLogo, logoPatch, menuIcon, menuPatch,
            menuRegion, nextIcon, nodeRegion, ornamentRegion, packButtonPatch, packLockRegion, packMaskRegion,
            panelRegion, playButtonBackground, policyRegion, popupBackground, popupRegion, previousIcon, privacyRegion,
            removeAdsBanner, removeAdsIcon, restartRegion, shareFrame, solvedDayIcon, spinnerRegion, termsRegion,
            titleRegion, trailRegion, undoRegion;
    public NinePatchDrawable adPanelFrame, panelFrame;
    public TextureRegion[][] monthIcons = new TextureRegion[12][2];
    public TextureRegion[] packIcons = new TextureRegion[8];
    /** The share frame's size, which level thumbnails are scaled to. */
    public Sprite metrics;

    public BitmapFont titleFont = font(56), bodyFont = font(36), buttonFont = font(44),
            secondaryButtonFont = font(36), labelFont = font(48), textFont = font(34), mainFont = font(44),
            font = font(40), smallFont = font(30), subtitleFont = font(32), badgeFont = font(26),
            counterFont = font(28), countdownFont = font(34), dayFont = font(30), lockedDayFont = font(30),
            weekdayFont = font(26), levelNumberFont = font(40);

    public ParticleEffect hintEffect = new ParticleEffect(0.6f), trailEffect = new ParticleEffect(1.2f),
            sparkleEffect = new ParticleEffect(1.5f), bonusEffect = new ParticleEffect(1.5f),
            confettiEffect = new ParticleEffect(3f), tileTexture = new ParticleEffect(1f);

    /** Level data: one array of levels per pack. */
    public JSONArray[] levelPacks;
    /** One line scheme per pack colour. */
    public Color[] packThemes = Theme.packColors;
    public Theme activeTheme = new Theme(Theme.neutralColor, Theme.darkColor);

    public GameController(PuzzleGame game) {
    }

    private static BitmapFont font(float size) {
        return new BitmapFont(size);
    }

    /** Creates the asset manager and loads the splash atlas at once. */
    public static void init(PuzzleGame game) {
        game.assetManager = new AssetManager();
        game.assetManager.load(SPLASH_ATLAS, TextureAtlas.class);
        game.assetManager.finishLoading();
    }

    /** Queues the rest of the content; the splash screen updates the asset manager until done. */
    public static void start(PuzzleGame game) {
        game.assetManager.load(GAME_ATLAS, TextureAtlas.class);
    }

    /** Takes everything from the loaded assets; true once the content is ready. */
    public boolean loadContent(PuzzleGame game) {
        try {
            for (Field field : getClass().getFields()) {
                if (field.getType() == TextureRegion.class) field.set(this, region(game, field.getName()));
                else if (field.getType() == NinePatchDrawable.class) field.set(this, new NinePatchDrawable(region(game, field.getName())));
            }
            for (int month = 0; month < monthIcons.length; month++)
                for (int state = 0; state < 2; state++) monthIcons[month][state] = region(game, "month" + month + "_" + state);
            for (int pack = 0; pack < packIcons.length; pack++) packIcons[pack] = region(game, "pack" + pack);
            metrics = new Sprite(shareFrame);
            JSONArray packs = new JSONObject(Gdx.files.internal("levels/packs.json").readString()).getJSONArray("packs");
            levelPacks = new JSONArray[packs.length()];
            for (int pack = 0; pack < levelPacks.length; pack++) levelPacks[pack] = packs.getJSONArray(pack);
        } catch (IllegalAccessException | JSONException e) {
            throw new IllegalStateException("content could not be loaded", e);
        }
        return true;
    }

    private static TextureRegion region(PuzzleGame game, String name) {
        TextureRegion region = game.assetManager.a(GAME_ATLAS, TextureAtlas.class).b(name);
        if (region == null) region = game.assetManager.a(SPLASH_ATLAS, TextureAtlas.class).b(name);
        if (region == null) throw new IllegalStateException("missing region " + name);
        return region;
    }

    /** The game goes to the background: stored progress is written out. */
    public void pause(PuzzleGame game) {
        Prefs.flush();
    }
}
