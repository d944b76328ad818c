// Stand-in for libGDX's InputMultiplexer (old API): each event to its processors in order until one returns true; see README.
package com.badlogic.gdx;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Predicate;

public class InputMultiplexer implements InputProcessor {
	private final List<InputProcessor> processors = new CopyOnWriteArrayList<InputProcessor>();

	public void addProcessor(InputProcessor processor) {
		processors.add(processor);
	}

	private boolean send(Predicate<InputProcessor> event) {
		for (InputProcessor p : processors)
			if (event.test(p))
				return true;
		return false;
	}

	public boolean keyDown(int k) { return send(p -> p.keyDown(k)); }
	public boolean keyUp(int k) { return send(p -> p.keyUp(k)); }
	public boolean keyTyped(char c) { return send(p -> p.keyTyped(c)); }
	public boolean touchDown(int x, int y, int pointer, int button) { return send(p -> p.touchDown(x, y, pointer, button)); }
	public boolean touchUp(int x, int y, int pointer, int button) { return send(p -> p.touchUp(x, y, pointer, button)); }
	public boolean touchDragged(int x, int y, int pointer) { return send(p -> p.touchDragged(x, y, pointer)); }
	public boolean touchMoved(int x, int y) { return send(p -> p.touchMoved(x, y)); }
	public boolean scrolled(int amount) { return send(p -> p.scrolled(amount)); }
}
