// Stand-in for libGDX's Group (old API): children act, draw and are hit in order, the last on top; see README.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Group extends Actor {
	/** Copy-on-write: game threads change the scene while the loop draws it. */
	private final List<Actor> children = new CopyOnWriteArrayList<Actor>();

	/** Takes the actor from its old parent (this one too: it goes on top). */
	public void addActor(Actor actor) {
		if (actor.parent != null)
			actor.parent.removeActor(actor);
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor))
			actor.parent = null;
	}

	public void act(float delta) {
		super.act(delta);
		for (Actor child : children)
			child.act(delta);
	}

	/**
	 * Only translates by x and y: scaleX and scaleY are ignored, while libGDX's Group can apply
	 * them through a transform.
	 */
	public void draw(SpriteBatch batch, float parentAlpha) {
		batch.translate(x, y);
		for (Actor child : children)
			child.draw(batch, parentAlpha);
		batch.translate(-x, -y);
	}

	/** Only the children are hit, the top one first. */
	public Actor hit(float x, float y) {
		Actor[] c = children.toArray(new Actor[0]);
		for (int i = c.length - 1; i >= 0; i--) {
			Actor hit = c[i].hit(x - c[i].x, y - c[i].y);
			if (hit != null)
				return hit;
		}
		return null;
	}
}
