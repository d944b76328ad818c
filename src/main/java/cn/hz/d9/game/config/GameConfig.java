/*
 * Static state shared by the launcher, the app and the screens, so any of them can read or change
 * it directly.
 */
package cn.hz.d9.game.config;

/**
 * Shared game state: the chosen mode's level or map and actor, and the saved progress.
 */
public class GameConfig {
	/**
	 * Map, actor and unlocked level default to 1; every other field defaults to 0.
	 */
	public static int level, points, mapId = 1, actorType = 1, unlockedLevel = 1,
			multiplierA, multiplierB, multiplierC, multiplierD;
	/** Whether GameScreen2's assets are loaded. */
	public static boolean loaded;
}
