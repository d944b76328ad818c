// Stand-in for libGDX's Delay (old API): waits, then runs its action; done when that is done; see README.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Delay extends Action {
	private Action action;
	private float duration, time;

	public static Delay $(Action action, float duration) {
		Delay d = new Delay();
		d.action = action;
		d.duration = duration;
		return d;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		action.setTarget(actor);
	}

	public void act(float delta) {
		time += delta;
		if (time >= duration) {
			action.act(delta);
			done = action.isDone();
		}
	}
}
