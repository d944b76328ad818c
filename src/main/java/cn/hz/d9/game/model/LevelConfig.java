/*
 * An immutable holder for one parsed map; arrays at the same index describe the same cell.
 */
package cn.hz.d9.game.model;

import java.util.HashMap;

/**
 * A map's cells in walking order: their points, ids, and the popup text of each question id.
 */
public class LevelConfig {
	/**
	 * Each entry is an x and y pair, in the order the player walks.
	 */
	private int[][] points;
	private int[] ids;
	private HashMap<Integer, String> labels;

	public LevelConfig(int[][] points, int[] ids, HashMap<Integer, String> labels) {
		this.points = points;
		this.ids = ids;
		this.labels = labels;
	}

	public int[][] getPoints() {
		return points;
	}

	public int[] getIds() {
		return ids;
	}

	/** Cell id to popup text. */
	public HashMap<Integer, String> getLabels() {
		return labels;
	}
}
