package com.selvalor.stroke.drawing.puzzle.game;

import com.selvalor.stroke.drawing.puzzle.game.calendar.MonthCalendar;

/**
 * The release month (zero-based, as Calendar.MONTH): the daily calendar starts there.
 */
public class VersionConstants {
    public static final MonthCalendar.CalendarDate CURRENT_VERSION = new MonthCalendar.CalendarDate(1, 5, 2026);
}
