// Stand-in for libGDX's NinePatch: the region drawn stretched, no fixed borders; see README.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	private final TextureRegion region;

	public NinePatch(TextureRegion region) {
		this.region = region;
	}

	public void draw(SpriteBatch batch, float x, float y, float width, float height) {
		batch.draw(region, x, y, width, height);
	}
}
