/*
 * Waits on its own thread for the last option's slide Action to finish, then opens the next
 * question to taps.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.Action;

/**
 * Map mode: once the last option is back in place, restarts the timer.
 */
class RoundThread extends Thread {
	private GameScreen2 s;
	private Action a;

	RoundThread(GameScreen2 s, Action a) {
		this.s = s;
		this.a = a;
	}

	public void run() {
		try {
			while (!a.isDone())
				sleep(20);
		} catch (InterruptedException e) {
		}
		// The time and pending flag are set before timerRunning, so the first tap meets a fresh 20
		// s.
		s.timeLeft = 20;
		s.answerPending = false;
		s.timerRunning = true;
	}
}
