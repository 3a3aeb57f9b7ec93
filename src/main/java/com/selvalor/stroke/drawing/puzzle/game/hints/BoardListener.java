package com.selvalor.stroke.drawing.puzzle.game.hints;

/**
 * Receives what happens on a board while the player draws.
 */
public interface BoardListener {
    enum Event {
        /** Nothing drawn yet. */
        IDLE,
        /** The last line was drawn; the win follows after the completion animation. */
        READY_FOR_END,
        /** The stroke is complete and its animation has played. */
        WIN,
        /** A one-way line was drawn against its direction. */
        SHOW_ERROR
    }

    void onEvent(Event event);
}
