/*
 * Handles a tap on a map-mode option: stops the timer, plays and places a mark, and updates the
 * counts.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: an option tapped while the timer runs is marked right or wrong and
 * counted; then the next question slides in.
 */
class CheckThread implements ClickListener {
	private GameScreen2 s;

	CheckThread(GameScreen2 s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		if (s.timerRunning) {
			s.answerPending = true;
			// With the timer stopped, further taps before the next question are ignored by the
			// check above.
			s.timerRunning = false;
			int i = 0;
			// Finds the tapped button's index; buttons 0 to 3 are options A to D, so index + 1
			// matches the 1-based answer.
			while (s.buttons[i] != actor)
				i++;
			if (i + 1 == s.currentItem.getAnswer()) {
				s.correctSound.play();
				s.buttons[i].addActor(s.images[3]);
				s.correctCount++;
				// pendingCount is the number of stars LevelThread awards back on the map.
				s.pendingCount++;
			} else {
				s.wrongSound.play();
				s.buttons[i].addActor(s.images[4]);
				s.wrongCount++;
			}
			s.questionIndex++;
			s.animateButtons();
		}
	}
}
