/*
 * Closes the challenge result window by exiting the application, through the inherited listener.
 */
package cn.hz.d9.a.screen;

/**
 * Challenge mode: a tap on the result window leaves the game.
 */
class ResultCloseListener extends BackSubmitListener {
	ResultCloseListener(GameScreen s) {
		super(s);
	}
}
