/*
 * Runs on its own thread so the half-second wait does not stall rendering while the options slide.
 */
package cn.hz.d9.a.screen;

/**
 * Challenge mode: 0.5 s after the options start to slide out, clears the marks
 * and shows the next question.
 */
class ButtonFlashThread extends Thread {
	private GameScreen s;

	ButtonFlashThread(GameScreen s) {
		this.s = s;
	}

	public void run() {
		try {
			sleep(500);
		} catch (InterruptedException e) {
		}
		// Clears the tick or cross first, so no mark carries over to the new question.
		s.clearOptionIcons();
		s.showQuestion();
	}
}
