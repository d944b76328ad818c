/*
 * An immutable quiz question as QuestionLoader reads it from one line of the bank.
 */
package cn.hz.d9.game.model;

/**
 * A quiz question: a title, options A to D and the right option (1 to 4).
 */
public class Question {
	private String title, optionA, optionB, optionC, optionD;
	/**
	 * The answer is 1-based, so the right option's button index is answer - 1.
	 */
	private int answer;

	public Question(String title, String optionA, String optionB,
			String optionC, String optionD, int answer) {
		this.title = title;
		this.optionA = optionA;
		this.optionB = optionB;
		this.optionC = optionC;
		this.optionD = optionD;
		this.answer = answer;
	}

	public String getTitle() {
		return title;
	}

	public String getOptionA() {
		return optionA;
	}

	public String getOptionB() {
		return optionB;
	}

	public String getOptionC() {
		return optionC;
	}

	public String getOptionD() {
		return optionD;
	}

	public int getAnswer() {
		return answer;
	}
}
