/*
 * Rolls and shows the dice. Stopping it holds the shown number, and once the hold ends it asks the
 * screen to walk that number of cells.
 */
package cn.hz.d9.game.actor;

import cn.hz.d9.a.screen.GameScreen2;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * The dice: a number 1 to 6 that changes every 0.1 s; stop() freezes it and
 * 0.5 s later the player walks that many cells.
 */
public class HintActor extends Actor {
	private GameScreen2 screen;
	private BitmapFont font = new BitmapFont();
	private int number = 1;
	private float time;
	private boolean stopped;

	public HintActor(GameScreen2 screen) {
		this.screen = screen;
	}

	/**
	 * Repeat calls are ignored; the time reset makes the 0.5 s count from the first stop.
	 */
	public void stop() {
		if (!stopped) {
			stopped = true;
			time = 0;
		}
	}

	@Override
	public void act(float delta) {
		super.act(delta);
		time += delta;
		if (stopped) {
			if (time >= 0.5f) {
				stopped = false;
				time = 0;
				// stopped is cleared first, so the dice rolls again while the walk runs.
				screen.startThread(number);
			}
		} else if (time >= 0.1f) {
			time = 0;
			// Math.random() is in [0, 1), so the result is 1 to 6. For example, 0.99 gives 5.94,
			// cut to 5, plus 1 is 6.
			number = 1 + (int) (Math.random() * 6);
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		font.draw(batch, "" + number, x, y);
	}
}
