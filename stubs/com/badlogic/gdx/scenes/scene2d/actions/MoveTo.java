// Stand-in for libGDX's MoveTo (old API): linear, from where the actor is when it first acts; see README.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveTo extends Action {
	private float x, y, duration, startX, startY, time;
	private boolean started;

	public static MoveTo $(float x, float y, float duration) {
		MoveTo m = new MoveTo();
		m.x = x;
		m.y = y;
		m.duration = duration;
		return m;
	}

	public void act(float delta) {
		if (!started) {
			started = true;
			startX = target.x;
			startY = target.y;
		}
		time += delta;
		float t = time >= duration ? 1 : time / duration;
		target.x = startX + (x - startX) * t;
		target.y = startY + (y - startY) * t;
		done = t == 1;
	}
}
