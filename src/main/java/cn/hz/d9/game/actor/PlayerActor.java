/*
 * Keeps the last action given to the actor and decides in draw, from whether that action is still
 * running, which animation to show and whether to mirror it.
 */
package cn.hz.d9.game.actor;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The player on the map: walk frames while its last action runs (mirrored when
 * facing right), else stand frames.
 */
public class PlayerActor extends Actor {
	/** 1 left, 2 right. */
	public int facing;
	private Animation walkLeft, walkRight, stand;
	/**
	 * Only the latest action counts; an earlier one still running is ignored.
	 */
	private Action last;
	private float time;

	public PlayerActor(TextureRegion[] walk, TextureRegion[] stand,
			float walkLeft, float walkRight, float standTime) {
		// Both walk animations share the same frames and differ only in frame duration.
		this.walkLeft = new Animation(walkLeft, walk);
		this.walkRight = new Animation(walkRight, walk);
		this.stand = new Animation(standTime, stand);
	}

	@Override
	public void action(Action action) {
		super.action(action);
		last = action;
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		// Walks only while the last action runs; with no action yet, the actor stands.
		boolean moving = last != null && !last.isDone();
		boolean right = moving && facing == 2;
		Animation a = !moving ? stand : right ? walkRight : walkLeft;
		// A negative width drawn from x + width mirrors the frame in place. For example, x 100 and
		// width 40 draws from 140 back to 100.
		batch.draw(a.getKeyFrame(time, true), right ? x + width : x, y,
				right ? -width : width, height);
	}
}
