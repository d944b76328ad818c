// Stand-in for libGDX's AssetManager: loads one queued atlas or font per update(); see README.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
	private final Map<String, Class<?>> queued = new LinkedHashMap<String, Class<?>>();
	private final Map<String, Object> loaded = new HashMap<String, Object>();

	public <T> void load(String path, Class<T> type) {
		queued.put(path, type);
	}

	/** Loads the next queued file; true once none is queued. */
	public boolean update() {
		Iterator<Map.Entry<String, Class<?>>> it = queued.entrySet().iterator();
		if (it.hasNext()) {
			Map.Entry<String, Class<?>> next = it.next();
			it.remove();
			FileHandle file = new FileHandle(next.getKey());
			// Any type but BitmapFont is read as a TextureAtlas, unlike libGDX, which picks a
			// loader by the requested class.
			loaded.put(next.getKey(), next.getValue() == BitmapFont.class ? new BitmapFont(file) : new TextureAtlas(file));
		}
		return queued.isEmpty();
	}

	public float getProgress() {
		float done = loaded.size(), all = done + queued.size();
		return all == 0 ? 1 : done / all;
	}

	public <T> T get(String path, Class<T> type) {
		Object asset = loaded.get(path);
		if (asset == null)
			throw new RuntimeException("Asset not loaded: " + path);
		return type.cast(asset);
	}

	public void dispose() {
		for (Object asset : loaded.values())
			if (asset instanceof BitmapFont)
				((BitmapFont) asset).dispose();
			else
				((TextureAtlas) asset).dispose();
		loaded.clear();
	}
}
