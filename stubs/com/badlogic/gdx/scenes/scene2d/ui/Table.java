// Engine stand-in (libGDX Table): lays its cells out in rows and columns, each
// actor at its preferred size and centred in its cell; the whole grid placed by the alignment
// inside the pads.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;

public class Table extends WidgetGroup {
    /** A place in the grid, empty or holding an actor. */
    public static class Cell {
        final Actor actor;

        Cell(Actor actor) {
            this.actor = actor;
        }

        /** center: cells centre their actor already. */
        public Cell c() {
            return this;
        }
    }

    private final ArrayList<ArrayList<Cell>> rows = new ArrayList<ArrayList<Cell>>();
    private float padLeft, padTop, padRight;
    private int alignment = Align.center;

    private ArrayList<Cell> lastRow() {
        if (rows.isEmpty()) rows.add(new ArrayList<Cell>());
        return rows.get(rows.size() - 1);
    }

    /** add */
    public Cell d(Actor actor) {
        Cell cell = new Cell(actor);
        lastRow().add(cell);
        b(actor);
        return cell;
    }

    /** add an empty cell */
    public Cell O() {
        Cell cell = new Cell(null);
        lastRow().add(cell);
        return cell;
    }

    /** row */
    public void P() {
        rows.add(new ArrayList<Cell>());
    }

    /** clearChildren: the cells go too */
    @Override
    public void f() {
        rows.clear();
        super.f();
    }

    /** align */
    public void e(int alignment) {
        this.alignment = alignment;
    }

    public void i(float padLeft) {
        this.padLeft = padLeft;
    }

    public void j(float padTop) {
        this.padTop = padTop;
    }

    public void k(float padRight) {
        this.padRight = padRight;
    }

    /** getPadLeft */
    public float S() {
        return padLeft;
    }

    private ArrayList<Float> columnWidths() {
        ArrayList<Float> widths = new ArrayList<Float>();
        for (ArrayList<Cell> row : rows)
            for (int column = 0; column < row.size(); column++) {
                float width = row.get(column).actor == null ? 0 : prefWidth(row.get(column).actor);
                if (column == widths.size()) widths.add(width);
                else widths.set(column, Math.max(widths.get(column), width));
            }
        return widths;
    }

    private float rowHeight(ArrayList<Cell> row) {
        float height = 0;
        for (Cell cell : row) if (cell.actor != null) height = Math.max(height, prefHeight(cell.actor));
        return height;
    }

    @Override
    public float K() {
        float width = padLeft + padRight;
        for (float column : columnWidths()) width += column;
        return width;
    }

    @Override
    public float L() {
        // Only padTop is counted here; libGDX Table's preferred height also adds padBottom.
        float height = padTop;
        for (ArrayList<Cell> row : rows) height += rowHeight(row);
        return height;
    }

    @Override
    protected void layout() {
        ArrayList<Float> widths = columnWidths();
        float contentWidth = K() - padLeft - padRight, contentHeight = L() - padTop;
        float areaWidth = m() - padLeft - padRight, areaHeight = n() - padTop;
        float left = padLeft + ((alignment & Align.left) != 0 ? 0 : (alignment & Align.right) != 0
                ? areaWidth - contentWidth : (areaWidth - contentWidth) / 2);
        float top = n() - padTop - ((alignment & Align.top) != 0 ? 0 : (alignment & Align.bottom) != 0
                ? areaHeight - contentHeight : (areaHeight - contentHeight) / 2);
        for (ArrayList<Cell> row : rows) {
            float height = rowHeight(row), x = left;
            for (int column = 0; column < row.size(); column++) {
                Actor actor = row.get(column).actor;
                if (actor != null) {
                    fit(actor);
                    // Positions may stay fractional in this stub; libGDX Table rounds cell
                    // positions to whole units by default.
                    actor.a(x + (widths.get(column) - actor.m()) / 2, top - height + (height - actor.n()) / 2);
                }
                x += widths.get(column);
            }
            top -= height;
        }
    }
}
