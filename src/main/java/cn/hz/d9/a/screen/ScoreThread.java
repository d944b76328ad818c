/*
 * Forwards a tap on the dice window to the dice actor.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: a tap on the dice window stops the number.
 */
class ScoreThread implements ClickListener {
	private GameScreen2 s;

	ScoreThread(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		// A second tap within the following 0.5 s is ignored by stop(), so one throw walks once.
		s.hintActor.stop();
	}
}
