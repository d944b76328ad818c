/*
 * Closes the map-mode back window on whichever stage is current and clears its two flags.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: the back window's cross closes it.
 */
class StepThread implements ClickListener {
	GameScreen2 s;

	StepThread(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		s.currentStage.removeActor(s.backWindow);
		// Both flags must be cleared, or the screen still treats the back window as shown.
		s.backShown = false;
		s.mapAdded = false;
	}
}
