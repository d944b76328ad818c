/*
 * Draws the animation frame that matches its accumulated state time, stretched to the actor's
 * bounds.
 */
package cn.hz.d9.game.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Plays an animation over its bounds; the state time grows as it acts.
 */
public class AnimatedActor extends Actor {
	private Animation animation;
	private boolean looping;
	private float stateTime;

	public AnimatedActor(Animation animation, boolean looping) {
		this.animation = animation;
		this.looping = looping;
	}

	/**
	 * Setting 0 restarts the animation; LevelThread does this for each star.
	 */
	public void setStateTime(float stateTime) {
		this.stateTime = stateTime;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		// Time only grows while the actor is on a stage that acts.
		stateTime += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// When not looping, libGDX returns the last frame once the time passes the animation's
		// end, so the actor holds still.
		batch.draw(animation.getKeyFrame(stateTime, looping), x, y, width, height);
	}
}
