// Stand-in for libGDX's Label (old API): text lines hanging down from the position; see README.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	private final LabelStyle style;
	private CharSequence text;

	public Label(CharSequence text, LabelStyle style) {
		this.text = text;
		this.style = style;
	}

	public void setText(CharSequence text) {
		this.text = text;
	}

	public CharSequence getText() {
		return text;
	}

	/** Ignored: lines always start at x. */
	public void setAlignment(int alignment) {
	}

	/** The first line's top at y + line height, the others below it. */
	public void draw(SpriteBatch batch, float parentAlpha) {
		BitmapFont font = style.font;
		float h = font.getLineHeight();
		// The colour is set as given, with parentAlpha not applied, unlike libGDX's Label, which
		// scales the alpha by it.
		font.setColor(style.fontColor);
		String[] lines = text.toString().split("\n");
		for (int i = 0; i < lines.length; i++)
			font.draw(batch, lines[i], x, y + h - i * h);
	}

	public static class LabelStyle {
		public BitmapFont font;
		public Color fontColor;

		public LabelStyle(BitmapFont font, Color fontColor) {
			this.font = font;
			this.fontColor = fontColor;
		}
	}
}
