// Engine stand-in (libGDX AssetManager): loads queued texture atlases from internal
// files, one per update.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.ArrayDeque;
import java.util.HashMap;

public class AssetManager {
    private final ArrayDeque<String> queue = new ArrayDeque<String>();
    private final HashMap<String, Object> loaded = new HashMap<String, Object>();

    public void load(String name, Class<?> type) {
        if (type != TextureAtlas.class) throw new IllegalArgumentException("No loader for type: " + type.getSimpleName());
        if (!loaded.containsKey(name) && !queue.contains(name)) queue.add(name);
    }

    /** update: loads the next queued asset; true once nothing is left to load. */
    public boolean a() {
        String name = queue.poll();
        if (name != null) loaded.put(name, new TextureAtlas(Gdx.files.internal(name)));
        return queue.isEmpty();
    }

    public void finishLoading() {
        while (!a()) {
        }
    }

    /** Loads whatever is still queued before the screen shows. */
    public void activate() {
        finishLoading();
    }

    public <T> T a(String name, Class<T> type) {
        Object asset = loaded.get(name);
        if (asset == null) throw new IllegalStateException("Asset not loaded: " + name);
        return type.cast(asset);
    }

    /** isLoaded */
    public boolean c(String name) {
        return loaded.containsKey(name);
    }

    /** unload */
    public void b(String name) {
        loaded.remove(name);
    }
}
