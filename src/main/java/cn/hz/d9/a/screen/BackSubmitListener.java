/*
 * Ends the application from the challenge pause window's confirm button.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Challenge mode: the pause window's tick leaves the game.
 */
class BackSubmitListener implements ClickListener {
	BackSubmitListener(GameScreen s) {
	}

	public void click(Actor actor, float x, float y) {
		// Exits the whole application, not just this screen; ResultCloseListener inherits this.
		Gdx.app.exit();
	}
}
