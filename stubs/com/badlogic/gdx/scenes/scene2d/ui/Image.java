// Stand-in for libGDX's Image (old API): a region drawn over the actor's bounds; see README.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	private TextureRegion region;

	/** Sized as the region. */
	public Image(TextureRegion region) {
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public void setRegion(TextureRegion region) {
		this.region = region;
	}

	/**
	 * Ignores scaleX, scaleY and parentAlpha, which libGDX's Image applies.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(region, x, y, width, height);
	}
}
