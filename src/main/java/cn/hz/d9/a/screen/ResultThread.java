/*
 * Spends one of the four tool counters kept in GameConfig and applies that tool's effect to the
 * current question. Buttons 4 to 7 are the tools A to D. A tap on a tool with a count of 0 does
 * nothing at all.
 */
package cn.hz.d9.a.screen;

import cn.hz.d9.game.config.GameConfig;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: the four tools, used while the timer runs and one is left: A greys
 * one wrong option, B two, C resets the time, D ticks the right option.
 */
class ResultThread implements ClickListener {
	private GameScreen2 s;

	ResultThread(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		// Tools work only while a question's timer runs, not during slides.
		if (!s.timerRunning)
			return;
		// The first chain spends the tool; if no count was above 0 it returns before any sound or
		// effect.
		if (actor == s.buttons[4] && GameConfig.multiplierA > 0)
			GameConfig.multiplierA--;
		else if (actor == s.buttons[5] && GameConfig.multiplierB > 0)
			GameConfig.multiplierB--;
		else if (actor == s.buttons[6] && GameConfig.multiplierC > 0)
			GameConfig.multiplierC--;
		else if (actor == s.buttons[7] && GameConfig.multiplierD > 0)
			GameConfig.multiplierD--;
		else
			return;
		s.selectSound.play();
		s.updateMultipliers();
		// A second chain on the same actor picks the effect; reaching it means a count was spent.
		if (actor == s.buttons[4])
			grey(1);
		else if (actor == s.buttons[5])
			grey(2);
		else if (actor == s.buttons[6])
			s.timeLeft = 20;
		else
			s.buttons[s.currentItem.getAnswer() - 1].addActor(s.images[3]);
	}

	/** Greys the first n wrong options not greyed yet. */
	private void grey(int n) {
		// Scans the options in order, skipping the right one and any already greyed. For example,
		// with answer 2 and option 1 already greyed by A, grey(2) adds 3 and 4.
		for (int i = 1; i <= 4 && n > 0; i++) {
			if (i != s.currentItem.getAnswer() && !s.answers.contains(i)) {
				s.answers.add(i);
				n--;
			}
		}
		// Called with the updated answers list, after it has been extended.
		s.restoreAnswers();
	}
}
