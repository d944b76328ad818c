// Stand-in for libGDX's TextureAtlas: reads the pack text's page, region names, xy and size; see README.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;
import java.util.Map;

public class TextureAtlas {
	private final Map<String, TextureRegion> regions = new HashMap<String, TextureRegion>();

	public TextureAtlas(String internalPath) {
		this(new FileHandle(internalPath));
	}

	public TextureAtlas(FileHandle pack) {
		String dir = pack.path().substring(0, pack.path().lastIndexOf('/') + 1);
		Texture page = null;
		String name = null;
		int[] xy = null;
		boolean pageNext = true;
		for (String line : pack.readString("UTF-8").split("\n")) {
			String t = line.trim();
			if (t.isEmpty())
				pageNext = true;
			else if (t.indexOf(':') < 0) {
				if (pageNext)
					page = new Texture(new FileHandle(dir + t));
				else
					name = t;
				pageNext = false;
			} else if (t.startsWith("xy:"))
				xy = ints(t);
			else if (t.startsWith("size:")) {
				int[] size = ints(t);
				// A repeated name keeps its last region, where libGDX's findRegion gives the
				// first; rotation is ignored.
				regions.put(name, new TextureRegion(page, xy[0], xy[1], size[0], size[1]));
			}
		}
	}

	private static int[] ints(String line) {
		String[] p = line.substring(line.indexOf(':') + 1).split(",");
		return new int[] { Integer.parseInt(p[0].trim()), Integer.parseInt(p[1].trim()) };
	}

	/** The region of that name, or null. */
	public TextureRegion findRegion(String name) {
		return regions.get(name);
	}

	/**
	 * Frees nothing; libGDX disposes the pages.
	 */
	public void dispose() {
	}
}
