package com.selvalor.stroke.drawing.puzzle.game;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.selvalor.stroke.drawing.puzzle.game.hints.GameSettings;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.server.AdConfigServer;
import com.selvalor.stroke.drawing.puzzle.game.server.ApiServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Runs the launcher activity as a player does: frames on the main looper, touches on its view and
 * the back key, with the game's servers as stand-ins on this machine.
 */
public class GameRun {
    public static final String TUNING = "{\"banner_cover\":0,\"fairy_config\":{\"timingBonusInterval\":30000,"
            + "\"timingBonusShowTime\":7000,\"fairy_show_time\":20000,\"fairy_show_time_fast\":10000,"
            + "\"fairy_request_time\":5000},\"prize_fairy_hint\":3,\"prize_daily_hint\":2,\"price_for_win\":10,"
            + "\"prize_rewarded_hint\":2,\"initial_hint\":4}";
    public static final String AD_CONFIG = "{\"ad_module_active\":1,\"interstitial_delay\":30000,"
            + "\"after_rewarded_delay\":5000,\"banner_time_show\":30000,\"banner_time_load\":5000,"
            + "\"fullscreen_showing_config\":[{\"id\":\"level_start\",\"chance\":\"often\"},{\"id\":\"game_complete\",\"chance\":\"100\"},"
            + "{\"id\":\"restart_game\",\"chance\":\"100\"},{\"id\":\"onResume\",\"chance\":\"100\"}],"
            + "\"promo_showing_config\":[{\"id\":\"promo\"}],"
            + "\"banner_showing_config\":[{\"id\":\"GAME_SCREEN\",\"show\":\"bottom\"},{\"id\":\"LEVEL_SCREEN\",\"show\":\"top\"}],"
            + "\"mrec_showing_config\":[{\"id\":\"WIN_SCREEN\",\"show\":\"center\"}]}";
    public static ApiServer api;
    public static AdConfigServer adConfig;

    public ActivityController<OSDGameLauncher> controller;
    public OSDGameLauncher launcher;

    /** Starts the stand-in servers once and points the game at them. */
    public static void startServers() throws Exception {
        if (api != null) return;
        api = new ApiServer(new JSONObject(TUNING));
        adConfig = new AdConfigServer(AD_CONFIG);
        System.setProperty("puzzle.apiUrl", api.url());
        System.setProperty("puzzle.adConfigUrl", adConfig.url());
    }

    /** The game's stored preferences, to start as a returning player would. */
    public static android.content.SharedPreferences prefs() {
        return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("puzzle_prefs", 0);
    }

    /** A player who has consented and solved the pack's levels up to the given one (zero-based). */
    public static void returningPlayer(int lastPack, int lastLevel) {
        android.content.SharedPreferences.Editor editor = prefs().edit().putBoolean("granted_consent", true)
                .putString("guid", "player").putLong("last_lp", lastPack).putLong("last_lv", lastLevel);
        for (int level = 0; level <= lastLevel; level++) editor.putBoolean("level_solved_" + lastPack + "_" + level, true);
        editor.commit();
    }

    public GameRun() throws Exception {
        this(null);
    }

    /** Starts the launcher with the intent (null: as the home screen starts it). */
    public GameRun(Intent intent) throws Exception {
        startServers();
        Field instance = GameSettings.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        start(intent);
    }

    /** Starts (or after stop, starts again) the launcher activity. */
    public void start() {
        start(null);
    }

    public void start(Intent intent) {
        controller = Robolectric.buildActivity(OSDGameLauncher.class, intent).setup();
        launcher = controller.get();
    }

    /** The intent a daily reminder or shortcut sends to the launcher. */
    public static Intent dailyChallengeIntent() {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), OSDGameLauncher.class)
                .putExtra(OSDGameLauncher.EXTRA_DAILY_CHALLENGE, true);
    }

    public void stop() {
        controller.pause().stop().destroy();
    }

    /** Runs the game for the given time, a frame at a time. */
    public void frames(float seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** Runs frames until the condition holds (network answers arrive in real time); false on timeout. */
    public boolean waitFor(BooleanSupplier condition, float seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            if (condition.getAsBoolean()) return true;
            Thread.sleep(50);
            frames(0.05f);
        }
        return condition.getAsBoolean();
    }

    public GameScreen2 screen() {
        return launcher.game.getScreen();
    }

    public boolean waitForScreen(GameScreen2.ScreenType type, float seconds) throws InterruptedException {
        return waitFor(() -> screen() != null && screen().getScreenType() == type, seconds);
    }

    /** A private field of the object, for a look at what a screen holds. */
    @SuppressWarnings("unchecked")
    public static <T> T field(Object object, String name) throws ReflectiveOperationException {
        for (Class<?> type = object.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return (T) field.get(object);
            } catch (NoSuchFieldException e) {
                // look further up
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The stones of the board's solution stroke, in order. */
    public static Actor[] solution(com.selvalor.stroke.drawing.puzzle.game.hints.Board board) {
        Actor[] stones = new Actor[board.getSegments().b + 1];
        stones[0] = board.getSegments().a(0).getStart();
        for (int i = 0; i < board.getSegments().b; i++) stones[i + 1] = board.getSegments().a(i).getEnd();
        return stones;
    }

    /** Draws one stroke through the stones. */
    public void stroke(Actor... stones) {
        float[] points = new float[stones.length * 2];
        for (int i = 0; i < stones.length; i++) {
            float[] point = stagePoint(stones[i], 1);
            points[2 * i] = point[0];
            points[2 * i + 1] = point[1];
        }
        drag(points);
    }

    /** The actor's point at the alignment, in stage coordinates. */
    public static float[] stagePoint(Actor actor, int alignment) {
        float[] point = {actor.a(alignment), actor.b(alignment)};
        for (Actor parent = actor.h(); parent != null; parent = parent.h()) {
            point[0] += parent.k();
            point[1] += parent.l();
        }
        return point;
    }

    public void tap(Actor actor) {
        float[] point = stagePoint(actor, 1);
        drag(point[0], point[1]);
    }

    /** Touches down at the first stage point, moves through the others and lifts at the last. */
    public void drag(float... stagePoints) {
        touch(MotionEvent.ACTION_DOWN, stagePoints[0], stagePoints[1]);
        for (int i = 2; i < stagePoints.length; i += 2) touch(MotionEvent.ACTION_MOVE, stagePoints[i], stagePoints[i + 1]);
        touch(MotionEvent.ACTION_UP, stagePoints[stagePoints.length - 2], stagePoints[stagePoints.length - 1]);
        frames(0.05f);
    }

    private void touch(int action, float stageX, float stageY) {
        float x = stageX * Gdx.b.b() / GameScreen2.baseWidth, y = stageY * Gdx.b.c() / GameScreen2.baseHeight;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        View view = ((android.view.ViewGroup) launcher.findViewById(android.R.id.content)).getChildAt(0);
        ((android.view.ViewGroup) view).getChildAt(0).dispatchTouchEvent(event);
        event.recycle();
    }

    public void back() {
        launcher.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        launcher.onKeyUp(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        frames(0.05f);
    }
}
