/*
 * Parses one map file into a LevelConfig, keeping the cells in the file's line order.
 */
package cn.hz.d9.game.loader;

import cn.hz.d9.game.model.LevelConfig;

import com.badlogic.gdx.Gdx;

import java.util.HashMap;

/**
 * Reads data/map0N.txt: one cell a line in walking order, "x,y,id[,popup text]".
 */
public class LevelLoader {
	private int mapId;

	public LevelLoader(int mapId) {
		this.mapId = mapId;
	}

	public LevelConfig load() {
		// For example, mapId 3 reads data/map03.txt. Trimming drops a final newline, so no empty
		// last cell appears.
		String[] lines = Gdx.files.internal("data/map0" + mapId + ".txt")
				.readString("UTF-8").trim().split("\n");
		int[][] points = new int[lines.length][2];
		int[] ids = new int[lines.length];
		HashMap<Integer, String> labels = new HashMap<>();
		for (int i = 0; i < lines.length; i++) {
			// Trimming each line also removes a trailing carriage return.
			String[] f = lines[i].trim().split(",");
			points[i][0] = Integer.parseInt(f[0]);
			points[i][1] = Integer.parseInt(f[1]);
			ids[i] = Integer.parseInt(f[2]);
			// A popup is keyed by cell id, so a later line with the same id replaces the earlier
			// text.
			if (f.length > 3)
				labels.put(ids[i], f[3]);
		}
		return new LevelConfig(points, ids, labels);
	}
}
