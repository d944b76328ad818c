// Stand-in for libGDX's TextureRegion: a rectangle of a texture, x and y from its top-left; see README.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	final Texture texture;
	final int x, y, width, height;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public TextureRegion(TextureRegion region, int x, int y, int width, int height) {
		this(region.texture, region.x + x, region.y + y, width, height);
	}

	public int getRegionWidth() {
		return width;
	}

	public int getRegionHeight() {
		return height;
	}
}
