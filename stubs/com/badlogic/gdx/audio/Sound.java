// Stand-in for libGDX's Sound (old API): plays nothing, prints what would sound; see README.
package com.badlogic.gdx.audio;

public class Sound {
	private final String path;

	public Sound(String path) {
		this.path = path;
	}

	/**
	 * Returns nothing; in libGDX, play returns a sound id.
	 */
	public void play() {
		System.out.println("sound: " + path);
	}

	public void dispose() {
	}
}
