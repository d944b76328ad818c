// Stand-in for libGDX's Button (old API): a group showing `down` while pressed; see README.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Button extends Group {
	private final TextureRegion up, down;
	/** Set by the stage between touchDown and touchUp. */
	public boolean pressed;

	/** Sized as `up`. */
	public Button(TextureRegion up, TextureRegion down) {
		this.up = up;
		this.down = down;
		width = up.getRegionWidth();
		height = up.getRegionHeight();
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.draw(pressed ? down : up, x, y, width, height);
		super.draw(batch, parentAlpha);
	}

	/** The button itself is hit within its bounds, never its children. */
	public Actor hit(float x, float y) {
		return inBounds(x, y) ? this : null;
	}
}
