/*
 * Runs on its own thread, so each star can stay on screen for a second. For example, 3 right
 * answers take 3 s and add 30.
 */
package cn.hz.d9.a.screen;

/**
 * Map mode: back on the map, shows a star for each right answer and adds 10 to
 * the score for it, then shows the dice window again.
 */
class LevelThread extends Thread {
	private GameScreen2 s;

	LevelThread(GameScreen2 s) {
		this.s = s;
	}

	public void run() {
		for (int i = 0; i < s.pendingCount; i++) {
			// Resetting the state time replays the star animation from its first frame for every
			// star.
			s.starActor.setStateTime(0);
			s.starWindow.addActor(s.starActor);
			s.mapStage.addActor(s.starWindow);
			s.starSound.play();
			try {
				sleep(1000);
			} catch (InterruptedException e) {
			}
			s.score += 10;
			s.infoLabels[6].setText("" + s.score);
			s.mapStage.removeActor(s.starWindow);
		}
		// Reset here, so the next return to the map does not award the same stars again.
		s.pendingCount = 0;
		s.mapVisible = true;
	}
}
