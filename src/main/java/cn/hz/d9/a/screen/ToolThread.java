/*
 * Confirms the back window: closes it as StepThread does, then acts according to the current
 * stage.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Map mode: the back window's tick closes it, then asks to pause or exit on the
 * questions, or leaves the game on the map.
 */
class ToolThread extends StepThread {
	ToolThread(GameScreen2 s) {
		super(s);
	}

	public void click(Actor actor, float x, float y) {
		// Runs first, so the back window is gone before the confirm window shows or the
		// application exits.
		super.click(actor, x, y);
		if (s.currentStage == s.uiStage)
			s.showConfirm();
		else
			Gdx.app.exit();
	}
}
