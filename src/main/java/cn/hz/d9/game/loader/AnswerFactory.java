/*
 * Builds a random card from its kind number, 0 to 5.
 */
package cn.hz.d9.game.loader;

import cn.hz.d9.game.model.Answer;

/**
 * Makes the random cards: 0 to 3 give tool A to D, 4 one step forward, 5 one step back.
 */
public class AnswerFactory {
	private static final String[] TEXTS = { "获得去一卡", "获得去二卡", "获得加时卡",
			"获得答案卡", "前进一步", "后退一步" };

	public Answer create(int kind) {
		// For example, kind 2 gives steps 0 and tool 3, and kind 5 gives steps -1 and tool 0. A
		// kind outside 0 to 5 throws from the array.
		return new Answer(TEXTS[kind], kind == 4 ? 1 : kind == 5 ? -1 : 0,
				kind < 4 ? kind + 1 : 0);
	}
}
