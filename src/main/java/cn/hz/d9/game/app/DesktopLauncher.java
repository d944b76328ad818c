/*
 * Reads the command line into GameConfig, then opens the game window in the chosen mode. Bad
 * arguments print the usage and exit with status 1 before any window opens.
 */
package cn.hz.d9.game.app;

import cn.hz.d9.game.config.GameConfig;

import com.badlogic.gdx.backends.lwjgl.LwjglApplication;

/**
 * Desktop start: picks the mode as the phone's menu would. No argument is "map 1 1".
 */
public class DesktopLauncher {
	public static void main(String[] args) {
		// Any argument list other than "daren LEVEL" runs the map mode, with the defaults when no
		// arguments are given.
		boolean daren = args.length == 2 && args[0].equals("daren");
		try {
			if (daren) {
				GameConfig.level = number(args[1], 3, 8);
			} else if (args.length == 3 && args[0].equals("map")) {
				GameConfig.mapId = number(args[1], 1, 9);
				GameConfig.actorType = number(args[2], 1, 4);
			} else if (args.length != 0) {
				// Wrong counts or unknown modes fall into the same usage path as bad numbers.
				throw new IllegalArgumentException();
			}
		} catch (IllegalArgumentException e) {
			System.err.println("usage: daren LEVEL (3-8) | map MAP (1-9) ACTOR (1-4)");
			System.exit(1);
		}
		// The 854 x 480 window is the size the tests' tap coordinates assume.
		new LwjglApplication(new GameApp(daren), "d9", 854, 480, false);
	}

	/** Parses s, which must lie in min..max (NumberFormatException is an IllegalArgumentException). */
	private static int number(String s, int min, int max) {
		// A non-numeric argument throws NumberFormatException here, which main catches as an
		// IllegalArgumentException.
		int n = Integer.parseInt(s);
		if (n < min || n > max)
			throw new IllegalArgumentException();
		return n;
	}
}
