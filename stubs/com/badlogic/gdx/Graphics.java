// Stand-in for libGDX's Graphics (old API): holds the Java2D frame the game draws into; see README.
package com.badlogic.gdx;

import java.awt.image.BufferedImage;

public class Graphics {
	public final BufferedImage frame;
	public float deltaTime;

	public Graphics(int width, int height) {
		frame = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
	}

	/** Real seconds between the last two frames. */
	public float getDeltaTime() {
		return deltaTime;
	}
}
