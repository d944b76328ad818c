/*
 * Closes the map-mode pause-and-exit window and clears the flag the screen reads.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: the pause-and-exit window's cross closes it and the timer goes on.
 */
class DelayThread implements ClickListener {
	private GameScreen2 s;

	DelayThread(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		s.uiStage.removeActor(s.confirmWindow);
		// Without this reset the screen still treats the window as shown.
		s.confirmShown = false;
	}
}
