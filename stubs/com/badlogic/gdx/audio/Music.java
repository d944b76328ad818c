// Stand-in for libGDX's Music (old API): plays nothing, prints what would sound; see README.
package com.badlogic.gdx.audio;

public class Music {
	private final String path;
	private boolean playing;

	public Music(String path) {
		this.path = path;
	}

	public void play() {
		playing = true;
		System.out.println("sound: " + path);
	}

	public void pause() {
		playing = false;
	}

	public boolean isPlaying() {
		return playing;
	}

	/**
	 * Ignored, unlike libGDX, which loops the track.
	 */
	public void setLooping(boolean looping) {
	}

	public void dispose() {
		playing = false;
	}
}
