/*
 * Filters the question bank by type and builds Question objects in file order.
 */
package cn.hz.d9.game.loader;

import cn.hz.d9.game.model.Question;

import com.badlogic.gdx.files.FileHandle;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the question bank: one question a line, "type|title|A|B|C|D|answer".
 */
public class QuestionLoader {
	private FileHandle file;

	public QuestionLoader(FileHandle file) {
		this.file = file;
	}

	/** Returns the questions of the given type, in file order. */
	public List<Question> loadQuestions(int type) {
		List<Question> list = new ArrayList<>();
		// The whole file is read again on every call.
		for (String line : file.readString("UTF-8").split("\n")) {
			// The bar is escaped because split takes a regular expression.
			String[] f = line.trim().split("\\|");
			// The field count is checked first, so blank or short lines are skipped before any
			// number is parsed.
			if (f.length == 7 && Integer.parseInt(f[0]) == type)
				list.add(new Question(f[1], f[2], f[3], f[4], f[5], Integer
						.parseInt(f[6])));
		}
		return list;
	}
}
