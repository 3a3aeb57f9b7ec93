package com.selvalor.stroke.drawing.puzzle.game.hints;

import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One level: its pack, its index and the pack's level count, and the board built from the level
 * data. Pack and level numbers beyond the data wrap into it, so every pack (and every daily
 * month, packs from 1000 on) opens a board.
 */
public class Puzzle {
    private final int pack, level, levelCount;
    private boolean daily;
    private int directionFlags = 1;
    public Board board;

    public Puzzle(int pack, int level, int levelCount) {
        this.pack = pack;
        this.level = level;
        this.levelCount = levelCount;
    }

    /** Builds the board from the level data the game has loaded. */
    public void setGame(PuzzleGame game) {
        JSONArray[] packs = game.controller.levelPacks;
        JSONArray levels = packs[pack % packs.length];
        try {
            JSONObject data = levels.getJSONObject(level % levels.length());
            JSONArray stones = data.getJSONArray("stones");
            JSONArray lines = data.getJSONArray("lines");
            board = new Board();
            ParticleActor[] actors = new ParticleActor[stones.length()];
            for (int i = 0; i < actors.length; i++) {
                actors[i] = new ParticleActor(game, stones.getJSONArray(i).getInt(0) * 1.3f,
                        stones.getJSONArray(i).getInt(1) * 1.3f, "" + i);
                board.b(actors[i]);
            }
            float left = Float.MAX_VALUE, bottom = Float.MAX_VALUE;
            for (ParticleActor actor : actors) {
                left = Math.min(left, actor.k());
                bottom = Math.min(bottom, actor.l());
            }
            for (ParticleActor actor : actors) actor.b(-left, -bottom);
            boolean oneWay = false, twice = false;
            for (int i = 0; i < lines.length(); i++) {
                JSONArray line = lines.getJSONArray(i);
                Segment segment = new Segment(actors[line.getInt(0)], actors[line.getInt(1)], line.getInt(2), line.getInt(3));
                segment.setTheme(game.controller.activeTheme);
                board.addSegment(segment);
                oneWay |= line.getInt(2) != 0;
                twice |= line.getInt(3) > 1;
            }
            directionFlags = oneWay || twice ? (oneWay ? 2 : 0) | (twice ? 4 : 0) : 1;
            board.W();
        } catch (JSONException e) {
            throw new IllegalStateException("bad level data for pack " + pack + " level " + level, e);
        }
    }

    public void load(PuzzleGame game) {
        setGame(game);
    }

    public int getPack() {
        return pack;
    }

    public int getPackIndex() {
        return pack;
    }

    public int getLevel() {
        return level;
    }

    public int getLevelIndex() {
        return level;
    }

    public int getLevelCount() {
        return levelCount;
    }

    public boolean isDaily() {
        return daily;
    }

    public void setDaily(boolean daily) {
        this.daily = daily;
    }

    /** 1 for plain lines only; else bit 2 for one-way lines and bit 4 for lines drawn twice. */
    public int getDirectionFlags() {
        return directionFlags;
    }
}
