/*
 * Shows one month of the daily-level calendar as a grid of day labels and keeps track of which day
 * is selected. buildGrid rebuilds the cells for the calendar's current month. Each day is coloured
 * by whether it falls after today and whether its level_solved flag is stored. buildGrid also
 * records the month challenge once every day is both reachable and solved. nextMonth,
 * previousMonth and selectLevel move the calendar and then pick a cell. DayCell.setHighlighted
 * writes back into the shared selectedDate. getMonthIndex derives the persisted-key prefix from
 * selectedDate, so selectedDate must already name the shown month whenever buildGrid runs.
 */
package com.selvalor.stroke.drawing.puzzle.game.calendar;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.WidgetGroup;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.Array;
import com.selvalor.stroke.drawing.puzzle.game.PuzzleGame;
import com.selvalor.stroke.drawing.puzzle.game.ServerClient;
import com.selvalor.stroke.drawing.puzzle.game.Texts;
import com.selvalor.stroke.drawing.puzzle.game.VersionConstants;
import com.selvalor.stroke.drawing.puzzle.game.hints.Theme;
import com.selvalor.stroke.drawing.puzzle.game.screen.GameScreen2;
import com.selvalor.stroke.drawing.puzzle.game.Prefs;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

public class MonthCalendar extends WidgetGroup {
    PuzzleGame game;
    /**
     * Holds only the cells that are inside the month. Blank padding slots go straight into the
     * grid and never reach this array.
     */
    private Array<DayCell> cells = new Array<>(31);
    private GregorianCalendar calendar;

    /**
     * Fixed at construction; canMoveForward and the OPEN/CLOSE split both compare against it.
     */
    private CalendarDate today;
    /**
     * Reassigned by DayCell.setHighlighted and by the selection loops, and read by getMonthIndex
     * to build every Prefs key.
     */
    private CalendarDate selectedDate;
    private Table grid;
    private ClickListener cellClickListener;
    private TextureRegion highlightRegion;
    private TextureRegion lockedRegion;

    public MonthCalendar(PuzzleGame game) {
        this.game = game;
        highlightRegion = game.controller.dayHighlight;
        lockedRegion = game.controller.solvedDayIcon;

        calendar = new GregorianCalendar();
        // Sunday first, so DAY_OF_WEEK 1 maps to column 0, and any days before the first Sunday
        // make a week of their own, so the WEEK_OF_MONTH row count matches a Sunday-first grid in
        // every locale.
        calendar.setFirstDayOfWeek(Calendar.SUNDAY);
        calendar.setMinimalDaysInFirstWeek(1);

        today = new CalendarDate();
        today.day = calendar.get(Calendar.DAY_OF_MONTH);
        today.month = calendar.get(Calendar.MONTH);
        today.year = calendar.get(Calendar.YEAR);

        selectedDate = new CalendarDate();
        selectedDate.day = today.day;
        selectedDate.month = today.month;
        selectedDate.year = today.year;

        grid = new Table();
        grid.f(true);
        // Clicks on CLOSE cells do nothing. Otherwise every cell is unhighlighted first, so
        // exactly one stays highlighted, and setHighlighted then stores its date in selectedDate.
        cellClickListener = new ClickListener() {
            @Override
            public void b(InputEvent actor, float x, float y) {
                if (((DayCell) actor.d()).state != DayState.CLOSE) {
                    for (int i = 0; i < cells.b; i++) {
                        if (cells.a(i) != null)
                            cells.a(i).setHighlighted(false);
                    }
                    ((DayCell) actor.d()).setHighlighted(true);
                }
            }
        };
        buildGrid();
        // This picks the default selection: the first cell whose day equals today's day, or whose
        // day equals cells.b while OPEN.
        for (int i = 0; i < cells.b; i++) {
            if (cells.a(i) != null && (cells.a(i).date.day == today.day ||
                    (cells.a(i).date.day == cells.b && cells.a(i).state == DayState.OPEN))) {
                cells.a(i).setHighlighted(true);
                selectedDate = cells.a(i).date;
                break;
            }
        }
        grid.j_();
        grid.e(4);
        b(grid);
    }

    private void buildGrid() {
        boolean monthPlayable = true;
        grid.f();
        cells.d();
        // Resetting to day 1 makes DAY_OF_WEEK give the weekday of the 1st. That value is the
        // offset of the first filled column.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int firstDayOfTheWeek = calendar.get(Calendar.DAY_OF_WEEK);
        int lastDayOfTheMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        // One row per week; 0 marks cells that lie outside the month
        int[][] matrix = new int[calendar.getActualMaximum(Calendar.WEEK_OF_MONTH)][];
        for (int i = 0; i < matrix.length; i++) {
            matrix[i] = new int[7];
            for (int j = 0; j < matrix[i].length; j++) {
                // If the 1st is a Wednesday (DAY_OF_WEEK 4), the offset is 3: row 0 column 3 gives
                // d=0, so day 1, and columns 0 to 2 stay 0. In a 31-day month, row 4 column 5
                // gives d=30, so day 31, while column 6 gives d=31, which fails d < 31 and becomes
                // 0.
                int d = i * matrix[i].length + j - (firstDayOfTheWeek - 1);
                if (d >= 0 && d < lastDayOfTheMonth) {
                    matrix[i][j] = d + 1;
                } else {
                    matrix[i][j] = 0;
                }
            }
        }
        // Weeks are walked from the last row to the first, and the weekday names are added only
        // after all weeks.
        for (int i = matrix.length - 1; i >= 0; i--) {
            for (int j = 0; j < matrix[i].length; j++) {
                if (matrix[i][j] == 0) {
                    grid.O();
                } else {
                    int month = calendar.get(Calendar.MONTH);
                    int year = calendar.get(Calendar.YEAR);
                    CalendarDate date = new CalendarDate();
                    date.day = matrix[i][j];
                    date.month = month;
                    date.year = year;
                    date.daysInMonth = lastDayOfTheMonth;
                    Label.LabelStyle labelStyle = new Label.LabelStyle();
                    boolean playable;
                    boolean disabled;
                    // isBefore is true when date's day, month or year is lower than today's. For
                    // example, with today on the 15th, the 10th and any day of an earlier month
                    // are OPEN, the 15th is OPEN through isSameDate, and the 20th becomes CLOSE.
                    if (today.isBefore(date) || today.isSameDate(date)) {
                        // The key takes its month from getMonthIndex, which uses selectedDate, not
                        // the calendar. Callers must set selectedDate to this month before calling
                        // buildGrid.
                        if (Prefs.getBoolean("level_solved_" + getMonthIndex() + "_" + (matrix[i][j] - 1))) {
                            // Here "playable" means the day's level is solved; DayCell then draws
                            // lockedRegion in place of the day number.
                            playable = true;
                            disabled = false;
                            labelStyle.a = game.controller.dayFont;
                            labelStyle.b = new Color(Theme.accentColor);
                        } else {
                            playable = false;
                            disabled = false;
                            labelStyle.a = game.controller.dayFont;
                            labelStyle.b = new Color(Theme.openDay);
                            // One unsolved reachable day is enough to keep the month challenge
                            // from being recorded.
                            monthPlayable = false;
                        }
                    } else {
                        playable = false;
                        disabled = true;
                        labelStyle.a = game.controller.lockedDayFont;
                        labelStyle.b = new Color(Theme.lockedDay);
                        // A day still ahead of today also blocks the month challenge, so the
                        // current month can only complete once it is over.
                        monthPlayable = false;
                    }
                    // The style is copied, so each cell's base colour stays independent when
                    // setHighlighted swaps the shared style's colour.
                    DayCell label = new DayCell(date, new Label.LabelStyle(labelStyle)) {

                        @Override
                        public float L() {
                            return game.controller.dayHighlight.e();
                        }

                        @Override
                        public float K() {
                            return game.controller.dayHighlight.d();
                        }
                    };
                    label.e(1);
                    label.a(cellClickListener);
                    label.setPlayable(playable);
                    if (disabled) {
                        label.state = DayState.CLOSE;
                    } else {
                        label.state = DayState.OPEN;
                    }
                    cells.a(label);
                    grid.d(label).c();
                }
            }
            grid.P();
        }
        grid.P();

        Label.LabelStyle labelStyle = new Label.LabelStyle();
        labelStyle.a = game.controller.weekdayFont;
        labelStyle.b = new Color(Theme.weekday);
        for (int i = 0; i < 7; i++) {
            Label label = new Label(Texts.weekdays[i], labelStyle) {

                @Override
                public float L() {
                    return game.controller.dayHighlight.e();
                }

                @Override
                public float K() {
                    return game.controller.dayHighlight.d();
                }
            };
            label.e(1);
            grid.d(label).c();
        }
        // This receives true only when every in-month day was on or before today and already
        // solved.
        markChallengeSolved(monthPlayable);
        W();
    }

    /**
     * Does nothing once canMoveForward is false. selectedDate is pointed at the new month before
     * buildGrid because buildGrid's keys depend on it.
     */
    public void nextMonth() {
        if (canMoveForward()) {
            calendar.add(Calendar.MONTH, 1);
            selectedDate.day = calendar.get(Calendar.DAY_OF_MONTH);
            selectedDate.month = calendar.get(Calendar.MONTH);
            selectedDate.year = calendar.get(Calendar.YEAR);
            buildGrid();
            for (int i = 0; i < cells.b; i++) {
                if (cells.a(i) != null && (cells.a(i).date.day == today.day ||
                        (cells.a(i).date.day == cells.b && cells.a(i).state == DayState.OPEN))) {
                    cells.a(i).setHighlighted(true);
                    selectedDate = cells.a(i).date;
                    return;
                }
            }
        }
    }

    /**
     * Stops at the CURRENT_VERSION month. Afterwards it highlights the cell whose day equals
     * cells.b, without checking OPEN or today.
     */
    public void previousMonth() {
        if (canMoveBackward()) {
            calendar.add(Calendar.MONTH, -1);
            selectedDate.day = calendar.get(Calendar.DAY_OF_MONTH);
            selectedDate.month = calendar.get(Calendar.MONTH);
            selectedDate.year = calendar.get(Calendar.YEAR);
            buildGrid();
            for (int i = 0; i < cells.b; i++) {
                if (cells.a(i) != null && cells.a(i).date.day == cells.b) {
                    cells.a(i).setHighlighted(true);
                    selectedDate = cells.a(i).date;
                    return;
                }
            }
        }
    }

    /**
     * Texts.months is indexed by the zero-based Calendar.MONTH, so it needs twelve entries.
     */
    public String getMonthTitle() {
        return Texts.months[calendar.get(Calendar.MONTH)] + " " + calendar.get
                (Calendar.YEAR);
    }

    @Override
    public float K() {
        return GameScreen2.baseWidth;
    }

    @Override
    public float L() {
        return 512;
    }

    /**
     * year is a month index, compared with getMonthIndex, and level is a zero-based day. The
     * stepping loops rely on the target lying within the range that canMoveForward and
     * canMoveBackward allow. Negative values return at once.
     */
    public void selectLevel(int year, int level) {
        if (year < 0 || level < 0)
            return;
        while (year > getMonthIndex()) {
            nextMonth();
        }
        while (year < getMonthIndex()) {
            previousMonth();
        }
        boolean selectedLevelVisible = false;
        for (int i = 0; i < cells.b; i++) {
            if (cells.a(i) != null) {
                // level+1 converts the zero-based key index to the printed day. A CLOSE day is
                // never selected this way, and the fallback below runs instead.
                if (cells.a(i).date.day == level + 1 && cells.a(i).state == DayState.OPEN) {
                    cells.a(i).setHighlighted(true);
                    selectedLevelVisible = true;
                } else {
                    cells.a(i).setHighlighted(false);
                }
            }
        }
        if (selectedLevelVisible) {
            return;
        }
        // When the requested day is not an OPEN cell, the default rule from the constructor picks
        // the selection.
        for (int i = 0; i < cells.b; i++) {
            if (cells.a(i) != null && (cells.a(i).date.day == today.day ||
                    (cells.a(i).date.day == cells.b && cells.a(i).state == DayState.OPEN))) {
                cells.a(i).setHighlighted(true);
                selectedDate = cells.a(i).date;
                return;
            }
        }
    }

    /**
     * The CURRENT_VERSION month maps to 1000, and each later month adds one. For example, a month
     * 14 months after it gives 1014, and the month before it gives 999.
     */
    public int getMonthIndex() {
        return 1000 + (selectedDate.year - VersionConstants.CURRENT_VERSION.year) * 12 + selectedDate.month
                - VersionConstants.CURRENT_VERSION.month;
    }

    public CalendarDate getSelectedDate() {
        return selectedDate;
    }

    /**
     * This compares the shown month with today's month, so forward paging stops at the current
     * month.
     */
    public boolean canMoveForward() {
        return calendar.get(Calendar.MONTH) < today.month || calendar.get(Calendar.YEAR) < today.year;
    }

    public boolean canMoveBackward() {
        int month = calendar.get(Calendar.MONTH);
        int year = calendar.get(Calendar.YEAR);
        // This is true while the shown month is after CURRENT_VERSION's month, so 1000 is the
        // lowest index reachable by paging.
        return year > VersionConstants.CURRENT_VERSION.year ||
                (year == VersionConstants.CURRENT_VERSION.year && month > VersionConstants.CURRENT_VERSION.month);
    }

    public boolean isChallengeSolved() {
        return Prefs.getBoolean("challenge_solved_" + getMonthIndex());
    }

    /**
     * Acts only the first time a month is reported solved. It logs a "month_finished" analytics
     * event with a copy of params, sends params through ServerClient.sendRequest, and then stores
     * the flag. Passing false never clears a stored flag.
     */
    public void markChallengeSolved(boolean solved) {
        if (!Prefs.getBoolean("challenge_solved_" + getMonthIndex()) && solved) {

            HashMap<String, String> params = new HashMap<String, String>();
            params.put("action", "month_finished");
            params.put("moth_id", "" + getMonthIndex());
            game.analytics.logEventWithParams("month_finished", new HashMap<String, String>(params), false);

            ServerClient.sendRequest(null, params);

            Prefs.putBoolean("challenge_solved_" + getMonthIndex(), solved);

        }
    }

    enum DayState{
        OPEN, CLOSE
    }

    /**
     * A day number label that can draw a highlight region behind itself. A solved day is drawn as
     * lockedRegion in place of its text.
     */
    class DayCell extends Label {

        private CalendarDate date;
        private Color baseColor;
        private boolean highlighted;
        private boolean playable;
        protected DayState state;

        public DayCell(CalendarDate date, Label.LabelStyle style) {
            super(date.day + "", style);
            this.date = date;
            // The base colour is kept so that unhighlighting can restore it after setHighlighted
            // swaps in Color.c.
            baseColor = style.b.d();
        }

        @Override
        public void a(Batch batch, float parentAlpha) {
            batch.a(1, 1, 1, 1);
            // The highlight region is drawn with Theme.accentColor, centred on the cell's a(1) and
            // b(1), before the text or icon.
            if (highlighted) {
                batch.a(Theme.accentColor);
                batch.a(highlightRegion, a(1) - highlightRegion.d() / 2,
                        b(1) - highlightRegion.e() / 2);
                batch.a(Color.c);
            }
            if (!isPlayable())
                super.a(batch, parentAlpha);
            else
                batch.a(lockedRegion, a(1) - lockedRegion.d() / 2,
                        b(1) - lockedRegion.e() / 2);
        }

        /**
         * Highlighting also makes this cell's date the shared selectedDate. Unhighlighting leaves
         * selectedDate as it was.
         */
        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
            if (highlighted)
                B().b = Color.c;
            else
                B().b = baseColor;
            if (highlighted)
                selectedDate = date;
        }

        public boolean isPlayable() {
            return playable;
        }

        public void setPlayable(boolean playable) {
            this.playable = playable;
        }
    }

    /**
     * month is the zero-based Calendar.MONTH value. daysInMonth is filled only by buildGrid and
     * stays 0 from either constructor.
     */
    public static class CalendarDate {

        public int day;
        public int month;
        public int year;
        public int daysInMonth;

        public CalendarDate(int day, int month, int year) {
            this.day = day;
            this.month = month;
            this.year = year;
        }

        public CalendarDate() {
        }

        public boolean isSameDate(CalendarDate other) {
            return other.day == day && other.month == month && other.year == year;
        }

        /**
         * This is true when any one field of other is lower, checked separately. For example, with
         * this on the 15th, the 10th of the same month gives true and the 20th gives false.
         */
        public boolean isBefore(CalendarDate other) {
            return other.day < day ||
                    other.month < month ||
                    other.year < year;
        }

    }
}
