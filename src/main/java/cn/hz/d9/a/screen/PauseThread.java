/*
 * Ends the application from the map-mode pause-and-exit window's tick, through the inherited exit.
 */
package cn.hz.d9.a.screen;

/**
 * Map mode: the pause-and-exit window's tick leaves the game.
 */
class PauseThread extends FontLoader2 {
	PauseThread(GameScreen2 s) {
		super(s);
	}
}
