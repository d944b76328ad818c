// Stand-in for libGDX's Application (old API): only what the game calls; see README.
package com.badlogic.gdx;

public interface Application {
	void exit();

	void postRunnable(Runnable r);

	Preferences getPreferences(String name);
}
