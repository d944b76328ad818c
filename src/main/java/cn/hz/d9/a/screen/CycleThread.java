/*
 * Waits on its own thread while the options slide, then resets the round's state and either moves
 * on or ends.
 */
package cn.hz.d9.a.screen;

/**
 * Map mode: 0.5 s after the options start to slide, clears the marks and shows
 * the next question, or after the fourth goes back to the map.
 */
class CycleThread extends Thread {
	private GameScreen2 s;

	CycleThread(GameScreen2 s) {
		this.s = s;
	}

	public void run() {
		try {
			sleep(500);
		} catch (InterruptedException e) {
		}
		s.removeButtons();
		// Drops the options greyed by tools, so the next question starts with none greyed.
		s.answers.clear();
		// questionIndex was raised in CheckThread, so it reads 4 right after the fourth answer.
		if (s.questionIndex < 4)
			s.updateQuestionText();
		else
			s.switchStage(s.mapStage);
	}
}
