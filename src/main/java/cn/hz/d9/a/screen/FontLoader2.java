/*
 * Ends the application from the map-mode check window's return button.
 */
package cn.hz.d9.a.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

/**
 * Map mode: the check window's return leaves the game.
 */
class FontLoader2 implements ClickListener {
	FontLoader2(GameScreen2 s) {
	}

	public void click(Actor actor, float x, float y) {
		// Exits the whole application; PauseThread inherits this.
		Gdx.app.exit();
	}
}
