// Stand-in for libGDX's Action (old API): acts on the actor it was given to; see README.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	/** Volatile: game threads poll isDone() while the loop thread acts. */
	protected volatile boolean done;

	/** Set by Actor.action(). */
	public void setTarget(Actor actor) {
		target = actor;
	}

	public abstract void act(float delta);

	public boolean isDone() {
		return done;
	}
}
