// Stand-in for the engine's Input (the type of Gdx.input) and its key codes, which are Android's.
package com.badlogic.gdx;

public interface Input {
	void setInputProcessor(InputAdapter processor);

	public static class Keys {
		public static final int BACK = 4;
	}
}
