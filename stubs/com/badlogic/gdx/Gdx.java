// Stand-in for the engine's Gdx: the host's services, filled in by AndroidApplication.initialize.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;

public class Gdx {
	public static Application app;
	public static Audio audio;
	public static Files files;
	public static Graphics graphics;
	public static Input input;
	public static GL10 gl10;
}
