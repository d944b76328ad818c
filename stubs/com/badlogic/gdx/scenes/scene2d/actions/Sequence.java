// Stand-in for libGDX's Sequence (old API): its actions one after another; see README.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Sequence extends Action {
	private Action[] actions;
	private int current;

	public static Sequence $(Action... actions) {
		Sequence s = new Sequence();
		s.actions = actions;
		return s;
	}

	public void setTarget(Actor actor) {
		super.setTarget(actor);
		for (Action a : actions)
			a.setTarget(actor);
	}

	public void act(float delta) {
		if (current < actions.length) {
			actions[current].act(delta);
			if (actions[current].isDone())
				done = ++current == actions.length;
		}
	}
}
