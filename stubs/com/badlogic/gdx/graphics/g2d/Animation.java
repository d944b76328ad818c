// Stand-in for libGDX's Animation (old API): only what the game calls; see README.
package com.badlogic.gdx.graphics.g2d;

public class Animation {
	private final float frameDuration;
	private final TextureRegion[] frames;

	public Animation(float frameDuration, TextureRegion... frames) {
		this.frameDuration = frameDuration;
		this.frames = frames;
	}

	/** Not looping, it stays on the last frame. */
	public TextureRegion getKeyFrame(float stateTime, boolean looping) {
		int i = (int) (stateTime / frameDuration);
		return frames[looping ? i % frames.length : Math.min(i, frames.length - 1)];
	}
}
