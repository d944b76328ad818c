/*
 * Holds the six challenge achievements in a static list, filled once when the class loads.
 */
package cn.hz.d9.app.data;

import cn.hz.d9.app.model.Achievement;

import java.util.ArrayList;
import java.util.List;

/**
 * One achievement per challenge level 3 to 8, at index level - 3.
 */
public class AchievementList {
	/**
	 * Each achievement's index is also its preferences key, "achievement" + index, so reordering
	 * the list would mix up saved unlocks.
	 */
	public static List<Achievement> achievements = new ArrayList<>();

	static {
		// Every achievement is worth 30 points; the test expects exactly 30 after one win.
		achievements.add(new Achievement("科学达人", "科学关答对40题", 30));
		achievements.add(new Achievement("文学达人", "文学关答对40题", 30));
		achievements.add(new Achievement("体育达人", "体育关答对40题", 30));
		achievements.add(new Achievement("艺术达人", "艺术关答对40题", 30));
		achievements.add(new Achievement("自然达人", "自然关答对40题", 30));
		achievements.add(new Achievement("生活达人", "生活关答对40题", 30));
	}
}
