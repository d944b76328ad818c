/*
 * Handles a tap on the random card. A tool card adds one to its counter and shows the map again;
 * any other card walks its steps.
 */
package cn.hz.d9.a.screen;

import cn.hz.d9.game.config.GameConfig;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: a tap on the random card closes it and gives its tool or walks its
 * step.
 */
class FontLoader implements ClickListener {
	private GameScreen2 s;

	FontLoader(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		s.mapStage.removeActor(s.randomWindow);
		// AnswerFactory gives tools 1 to 4; its step cards have tool 0 and take the default
		// branch.
		switch (s.currentAnswer.getTool()) {
		case 1:
			GameConfig.multiplierA++;
			break;
		case 2:
			GameConfig.multiplierB++;
			break;
		case 3:
			GameConfig.multiplierC++;
			break;
		case 4:
			GameConfig.multiplierD++;
			break;
		default:
			// Returning here skips the map re-show, because AnswerThread hides the map and ends
			// with handleCell.
			s.startThread(s.currentAnswer.getSteps());
			return;
		}
		s.updateMultipliers();
		s.mapVisible = true;
	}
}
