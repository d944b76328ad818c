/*
 * Handles every tap in challenge mode. The fail window's buttons are checked first, because the
 * countdown is off while that window shows. An option tap is taken only while timerActive is set,
 * and it clears that flag at once.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Challenge mode: an option tapped while the countdown runs is marked right or
 * wrong and the next question slides in; the fail window's buttons retry or leave.
 */
class OptionListener implements ClickListener {
	private GameScreen s;

	OptionListener(GameScreen s) {
		this.s = s;
	}

	public void click(Actor actor, float x, float y) {
		if (actor == s.submitButton) {
			s.gameStage.removeActor(s.failWindow);
			// Restarts the level; the test sees lives back at 3 and questionIndex at 0.
			s.enterStage(s.gameStage);
		} else if (actor == s.cancelButton) {
			Gdx.app.exit();
		} else if (s.timerActive) {
			s.timerActive = false;
			int i = 0;
			while (s.optionButtons[i] != actor)
				i++;
			if (i + 1 == s.currentQuestion.getAnswer()) {
				s.rightSound.play();
				s.optionButtons[i].addActor(s.sceneImages[10]);
				s.correctCount++;
			} else {
				s.wrongSound.play();
				s.optionButtons[i].addActor(s.sceneImages[11]);
				// A wrong answer costs a life; a timeout also costs one, as the test shows.
				s.lives--;
			}
			s.attempts = 0;
			// No next question slides in once lives reach 0 or correctCount reaches 40. For
			// example, a 40th right answer leaves the screen on its result.
			if (s.lives > 0 && s.correctCount < 40)
				s.startOptionsAnim();
			// Advanced even when no animation starts, so questionIndex counts every answered
			// question.
			s.questionIndex++;
			s.updateLives();
			s.transitioning = false;
		}
	}
}
