// Stand-in for libGDX's Actor (old API): only what the game calls; see README.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class Actor {
	public float x, y, width, height, scaleX = 1, scaleY = 1;
	public Group parent;
	ClickListener clickListener;
	private final List<Action> actions = new CopyOnWriteArrayList<Action>();

	public void action(Action action) {
		action.setTarget(this);
		actions.add(action);
	}

	/** Runs the actions and drops the finished ones. */
	public void act(float delta) {
		for (Action a : actions) {
			a.act(delta);
			if (a.isDone())
				actions.remove(a);
		}
	}

	/** Draws at x, y: the batch is already translated to the parent. */
	public abstract void draw(SpriteBatch batch, float parentAlpha);

	/** x, y in the actor's own coordinates. */
	public Actor hit(float x, float y) {
		return inBounds(x, y) ? this : null;
	}

	protected boolean inBounds(float x, float y) {
		return x >= 0 && y >= 0 && x < width && y < height;
	}

	public void setClickListener(ClickListener listener) {
		clickListener = listener;
	}
}
