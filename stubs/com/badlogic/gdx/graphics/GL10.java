// Stand-in for libGDX's GL10 (old API): glClear fills the Java2D frame black; see README.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.Gdx;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClear(int mask) {
		BufferedImage frame = Gdx.graphics.frame;
		Graphics2D g = frame.createGraphics();
		// Ignores the mask and any clear colour and always fills black, unlike GL, which clears
		// the masked buffers to glClearColor.
		g.setColor(java.awt.Color.BLACK);
		g.fillRect(0, 0, frame.getWidth(), frame.getHeight());
		g.dispose();
	}
}
