/*
 * Draws the background at its own size, then the bar's left part, whose width grows with progress.
 */
package cn.hz.d9.game.actor;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * A loading bar: the background, and over it the bar cut to barLength * progress
 * (progress 0 to 100, barLength the bar's width / 100).
 */
public class ProgressBar extends Actor {
	private TextureRegion background, bar;
	public float progress, barLength;

	public ProgressBar(TextureRegion background, TextureRegion bar) {
		this.background = background;
		this.bar = bar;
		// For example, a 300 px bar gives 3 px per percent.
		barLength = bar.getRegionWidth() / 100f;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(background, x, y, background.getRegionWidth(),
				background.getRegionHeight());
		// Truncated to whole pixels. For example, progress 50 on a 300 px bar gives 150.
		int w = (int) (barLength * progress);
		int h = bar.getRegionHeight();
		// Cuts the region from the bar's left edge, so the bar fills from left to right.
		batch.draw(new TextureRegion(bar, 0, 0, w, h), x, y, w, h);
	}
}
