// Stand-in for libGDX's BitmapFont (old API): a Java2D font; the .fnt file is a TrueType font; see README.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;

import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.font.FontRenderContext;
import java.io.IOException;
import java.io.InputStream;

public class BitmapFont {
	final Font font;
	java.awt.Color color = java.awt.Color.WHITE;

	/** A 15 px sans font. */
	public BitmapFont() {
		font = new Font(Font.SANS_SERIF, Font.PLAIN, 15);
	}

	/** Sized by the number that ends the file name: huakang18.fnt is 18 px. */
	public BitmapFont(FileHandle file) {
		String name = file.path().substring(0, file.path().lastIndexOf('.'));
		try (InputStream in = file.read()) {
			font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont(Float.parseFloat(name.replaceAll(".*?(\\d+)$", "$1")));
		} catch (IOException | FontFormatException e) {
			throw new RuntimeException("Cannot load font " + file.path(), e);
		}
	}

	public void setColor(Color c) {
		color = new java.awt.Color(c.r, c.g, c.b, c.a);
	}

	/** x, y: the top-left of the text (y up); one line. */
	public void draw(SpriteBatch batch, CharSequence text, float x, float y) {
		batch.drawText(this, text.toString(), x, y);
	}

	public float getLineHeight() {
		return font.getLineMetrics("A", new FontRenderContext(null, true, true)).getHeight();
	}

	public void dispose() {
	}
}
