// Stand-in for libGDX's Input (old API): holds the input processor; see README.
package com.badlogic.gdx;

public class Input {
	private volatile InputProcessor processor;

	public void setInputProcessor(InputProcessor processor) {
		this.processor = processor;
	}

	public InputProcessor getInputProcessor() {
		return processor;
	}

	public static class Keys {
		public static final int BACK = 4;
	}
}
