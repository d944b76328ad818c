/*
 * Hides the map for the whole walk, then steps the player once every 0.5 s on its own thread, so
 * the render loop never sleeps.
 */
package cn.hz.d9.a.screen;

/**
 * Map mode: walks the player the given cells (back no further than the second
 * cell), 0.5 s a cell, then handles the cell reached.
 */
class AnswerThread extends Thread {
	private GameScreen2 s;
	private int steps;

	AnswerThread(GameScreen2 s, int steps) {
		this.s = s;
		this.steps = steps;
	}

	public void run() {
		s.mapVisible = false;
		try {
			// Positive steps walk forward that many times; negative steps walk back up to -steps
			// times, stopping as soon as pointIndex is no longer above 1.
			for (int i = 0; i < steps || i < -steps && s.pointIndex > 1; i++) {
				s.stepPlayer(steps > 0);
				sleep(500);
			}
		} catch (InterruptedException e) {
		}
		// Called after the loop even when the sleep is interrupted, so the reached cell is always
		// handled.
		s.handleCell();
	}
}
