package com.selvalor.stroke.drawing.puzzle.game.platform;

/**
 * Receives analytics events as an id string paired with a value string.
 */
public interface AnalyticsListener {
    void logEvent(String id, String value);
    void flush();
    void reset();
}
