/*
 * A plain holder for one achievement: its fixed name, description and points, and a mutable
 * unlocked flag.
 */
package cn.hz.d9.app.model;

/**
 * An achievement of the challenge mode, won by 40 right answers in one level.
 */
public class Achievement {
	private String name, description;
	private int points;
	/**
	 * Starts false; GameApp.create() sets it from the saved preferences.
	 */
	private boolean unlocked;

	public Achievement(String name, String description, int points) {
		this.name = name;
		this.description = description;
		this.points = points;
	}

	public String getName() {
		return name;
	}

	public String getDescription() {
		return description;
	}

	public int getPoints() {
		return points;
	}

	public boolean isUnlocked() {
		return unlocked;
	}

	public void setUnlocked(boolean unlocked) {
		this.unlocked = unlocked;
	}
}
