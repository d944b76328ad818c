/*
 * An immutable random card made by AnswerFactory and read by FontLoader.
 */
package cn.hz.d9.game.model;

/**
 * A random card: its text, the steps it moves (0 for a tool) and its tool (0 none, 1 to 4 = A to D).
 */
public class Answer {
	private String text;
	private int steps, tool;

	public Answer(String text, int steps, int tool) {
		this.text = text;
		// Negative steps walk back, as AnswerThread handles.
		this.steps = steps;
		this.tool = tool;
	}

	public String getText() {
		return text;
	}

	public int getSteps() {
		return steps;
	}

	public int getTool() {
		return tool;
	}
}
