// Stand-in for libGDX's Window (old API): a group over a stretched background; no title drawn; see README.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;

public class Window extends Group {
	private final WindowStyle style;
	private boolean modal;

	public Window(String title, WindowStyle style) {
		this.style = style;
	}

	public void setModal(boolean modal) {
		this.modal = modal;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		if (style.background != null)
			style.background.draw(batch, x, y, width, height);
		super.draw(batch, parentAlpha);
	}

	/** Children first, then itself in its bounds; when modal, itself anywhere. */
	public Actor hit(float x, float y) {
		Actor hit = super.hit(x, y);
		if (hit == null && (modal || inBounds(x, y)))
			hit = this;
		return hit;
	}

	public static class WindowStyle {
		public BitmapFont titleFont;
		public Color titleFontColor;
		public NinePatch background;

		public WindowStyle(BitmapFont titleFont, Color titleFontColor, NinePatch background) {
			this.titleFont = titleFont;
			this.titleFontColor = titleFontColor;
			this.background = background;
		}
	}
}
