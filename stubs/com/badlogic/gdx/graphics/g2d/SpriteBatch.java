// Stand-in for libGDX's SpriteBatch: draws regions and text with Java2D, y up, into the frame; see README.
package com.badlogic.gdx.graphics.g2d;

import java.awt.Graphics2D;

public class SpriteBatch {
	private final Graphics2D g;
	private final float height;
	private float ox, oy;

	/** g draws in stage units, y down; (ox, oy) is where the stage origin lands, height the view height. */
	public SpriteBatch(Graphics2D g, float ox, float oy, float height) {
		this.g = g;
		this.ox = ox;
		this.oy = oy;
		this.height = height;
	}

	/** Moves the origin, as a group does for its children. */
	public void translate(float x, float y) {
		ox += x;
		oy += y;
	}

	/** A negative width draws mirrored, over x + width to x. */
	public void draw(TextureRegion r, float x, float y, float width, float height) {
		g.drawImage(r.texture.image, Math.round(ox + x), Math.round(this.height - oy - y - height),
				Math.round(ox + x + width), Math.round(this.height - oy - y),
				r.x, r.y, r.x + r.width, r.y + r.height, null);
	}

	void drawText(BitmapFont font, String text, float x, float y) {
		g.setFont(font.font);
		g.setColor(font.color);
		g.drawString(text, ox + x, height - oy - y + g.getFontMetrics().getAscent());
	}
}
