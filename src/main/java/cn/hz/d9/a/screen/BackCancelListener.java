/*
 * Closes the challenge pause window by removing it from the game stage and clearing the flag the
 * screen reads.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Challenge mode: the pause window's cross closes it and the countdown goes on.
 */
class BackCancelListener implements ClickListener {
	private GameScreen s;

	BackCancelListener(GameScreen s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		s.gameStage.removeActor(s.pauseWindow);
		// Only clearing this flag lets the countdown go on; removing the window alone leaves it
		// frozen.
		s.pauseShown = false;
	}
}
