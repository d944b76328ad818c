/*
 * Waits on its own thread for the options' slide-in Delay to finish, then arms the next countdown.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.scenes.scene2d.actions.Delay;

/**
 * Challenge mode: once the last option is back in place, restarts the countdown.
 */
class DelayedShowThread extends Thread {
	private GameScreen s;
	private Delay d;

	DelayedShowThread(GameScreen s, Delay d) {
		this.s = s;
		this.d = d;
	}

	public void run() {
		try {
			// Polls every 20 ms; the render loop keeps running the Delay meanwhile.
			while (!d.isDone())
				sleep(20);
		} catch (InterruptedException e) {
		}
		// The time is reset before timerActive is set, so taps never meet the old timeLeft.
		s.timeLeft = 20;
		s.timerActive = true;
	}
}
