// Engine stand-in (libGDX Array): an ordered, growable list with its size in field b.
package com.badlogic.gdx.utils;

import java.util.ArrayList;
import java.util.Comparator;

public class Array<T> {
    public int b;
    private final ArrayList<T> items;

    public Array() {
        this(16);
    }

    public Array(int capacity) {
        items = new ArrayList<T>(capacity);
    }

    /** Adds an item at the end. */
    public void a(T value) {
        items.add(value);
        b = items.size();
    }

    public T a(int index) {
        if (index >= b) throw new IndexOutOfBoundsException("index can't be >= size: " + index + " >= " + b);
        return items.get(index);
    }

    /** Removes and returns the item at the index. */
    public T b(int index) {
        T value = items.remove(index);
        b = items.size();
        return value;
    }

    public boolean c(T value) {
        boolean removed = items.remove(value);
        b = items.size();
        return removed;
    }

    /** The first item. */
    public T c() {
        if (b == 0) throw new IllegalStateException("Array is empty.");
        return items.get(0);
    }

    public void d() {
        items.clear();
        b = 0;
    }

    public void a(Comparator<? super T> comparator) {
        items.sort(comparator);
    }

    public int d(T value) {
        return items.indexOf(value);
    }

    public void a(int index, T value) {
        items.add(index, value);
        b = items.size();
    }

    public void add(T value) {
        a(value);
    }
}
