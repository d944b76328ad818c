// Stand-in for libGDX's Stage (old API), drawing with Java2D: only what the game calls; see README.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

public class Stage implements InputProcessor {
	private final float width, height;
	private final Group root = new Group();
	private final OrthographicCamera camera = new OrthographicCamera();
	private Actor touched;

	/**
	 * The stretch argument is ignored: draw always scales the stage to fill the whole frame,
	 * unlike libGDX's Stage, which keeps the aspect ratio when stretch is false.
	 */
	public Stage(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		camera.position.x = width / 2;
		camera.position.y = height / 2;
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		BufferedImage frame = Gdx.graphics.frame;
		Graphics2D g = frame.createGraphics();
		g.scale(frame.getWidth() / width, frame.getHeight() / height);
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		root.draw(new SpriteBatch(g, width / 2 - camera.position.x, height / 2 - camera.position.y, height), 1);
		g.dispose();
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public OrthographicCamera getCamera() {
		return camera;
	}

	/**
	 * Does nothing, since no batch is kept between frames here, while libGDX's Stage disposes the
	 * SpriteBatch it owns.
	 */
	public void dispose() {
	}

	/** Window pixels (y down) to stage coordinates through the camera. */
	private float[] toStage(int x, int y) {
		BufferedImage frame = Gdx.graphics.frame;
		return new float[] { x * width / frame.getWidth() + camera.position.x - width / 2,
				(frame.getHeight() - y) * height / frame.getHeight() + camera.position.y - height / 2 };
	}

	public boolean touchDown(int x, int y, int pointer, int button) {
		float[] p = toStage(x, y);
		touched = root.hit(p[0], p[1]);
		if (touched instanceof Button)
			((Button) touched).pressed = true;
		return touched != null;
	}

	/** Over the actor that got the touchDown, fires the listener of that actor or its nearest ancestor with one. */
	public boolean touchUp(int x, int y, int pointer, int button) {
		Actor down = touched;
		touched = null;
		if (down == null)
			return false;
		if (down instanceof Button)
			((Button) down).pressed = false;
		float[] p = toStage(x, y);
		if (root.hit(p[0], p[1]) == down) {
			Actor a = down;
			while (a != null && a.clickListener == null)
				a = a.parent;
			if (a != null) {
				float lx = p[0], ly = p[1];
				for (Actor o = a; o != null; o = o.parent) {
					lx -= o.x;
					ly -= o.y;
				}
				a.clickListener.click(a, lx, ly);
			}
		}
		return true;
	}

	public boolean touchDragged(int x, int y, int pointer) { return false; }
	public boolean touchMoved(int x, int y) { return false; }
	public boolean keyDown(int keycode) { return false; }
	public boolean keyUp(int keycode) { return false; }
	public boolean keyTyped(char character) { return false; }
	public boolean scrolled(int amount) { return false; }
}
