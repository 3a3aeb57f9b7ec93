// Engine stand-in (libGDX TextureAtlas): reads region names, positions and sizes
// from a classic .atlas text file; page images are not decoded.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.utils.Disposable;
import java.util.LinkedHashMap;

public class TextureAtlas implements Disposable {
    private final LinkedHashMap<String, TextureRegion> regions = new LinkedHashMap<String, TextureRegion>();

    public TextureAtlas(FileHandle file) {
        Texture page = null;
        String name = null;
        int x = 0, y = 0;
        String[] lines = file.readString().split("\r?\n");
        for (int i = 0; i < lines.length; i++) {
            String line = lines[i];
            if (line.trim().isEmpty()) {
                page = null;
            } else if (page == null) {
                // a page header: image name, then "size: w,h" and other page settings
                page = new Texture(0, 0);
                while (i + 1 < lines.length && lines[i + 1].contains(":")) {
                    String[] pair = lines[++i].split(":");
                    if (pair[0].trim().equals("size")) page = new Texture(number(pair[1], 0), number(pair[1], 1));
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
                    regions.put(name, new TextureRegion(page, x, y, number(pair[1], 0), number(pair[1], 1)));
                }
            }
        }
    }

    private static int number(String values, int index) {
        return Integer.parseInt(values.split(",")[index].trim());
    }

    /** findRegion: null when the atlas has no such region. */
    public TextureRegion b(String name) {
        return regions.get(name);
    }

    public void c() {
    }
}
