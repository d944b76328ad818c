/*
 * Closes a map cell's popup and switches input and drawing to the question stage.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: a tap on a cell's popup closes it and starts the questions.
 */
class PopupClickListener implements ClickListener {
	private GameScreen2 s;

	PopupClickListener(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		s.mapStage.removeActor(s.popupWindow);
		// Switching to uiStage is what starts the questions for this cell.
		s.switchStage(s.uiStage);
	}
}
