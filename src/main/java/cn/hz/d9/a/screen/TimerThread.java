/*
 * Waits on its own thread for the player's current move action, then asks the screen to follow
 * with the camera.
 */
package cn.hz.d9.a.screen;

/**
 * Map mode: once the player's step is done, moves the camera to its cell.
 */
class TimerThread extends Thread {
	private GameScreen2 s;

	TimerThread(GameScreen2 s) {
		this.s = s;
	}

	public void run() {
		try {
			// Polls every 20 ms, since the action only advances as the render loop acts.
			while (!s.currentAction.isDone())
				sleep(20);
		} catch (InterruptedException e) {
		}
		s.updateCamera();
	}
}
