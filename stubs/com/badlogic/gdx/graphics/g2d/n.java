// Engine stand-in (libGDX TextureAtlas, shrunk name): reads region names, positions and sizes
// from a classic .atlas text file; page images are not decoded.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.c.a_2;
import com.badlogic.gdx.graphics.m;

import java.util.LinkedHashMap;

public class n implements com.badlogic.gdx.utils.g {
    private final LinkedHashMap<String, l> regions = new LinkedHashMap<String, l>();

    public n(a_2 file) {
        m page = null;
        String name = null;
        int x = 0, y = 0;
        String[] lines = file.readString().split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.trim().isEmpty()) {
                page = null;
            } else if (page == null) {
                // a page header: image name, then "size: w,h" and other page settings
                page = new m(0, 0);
                while (i + 1 < lines.length && lines[i + 1].contains(":")) {
                    String[] pair = lines[++i].split(":");
                    if (pair[0].trim().equals("size")) page = new m(number(pair[1], 0), number(pair[1], 1));
                }
            } else if (!line.startsWith(" ") && !line.contains(":")) {
                name = line.trim();
            } else {
                String[] pair = line.split(":");
                String key = pair[0].trim();
                if (key.equals("xy")) {
                    x = number(pair[1], 0);
                    y = number(pair[1], 1);
                } else if (key.equals("size")) {
                    regions.put(name, new l(page, x, y, number(pair[1], 0), number(pair[1], 1)));
                }
            }
        }
    }

    private static int number(String values, int index) {
        return Integer.parseInt(values.split(",")[index].trim());
    }

    /** findRegion: null when the atlas has no such region. */
    public l b(String name) {
        return regions.get(name);
    }

    public void c() {
    }
}
