// Stand-in for the engine's ApplicationListener: the callbacks the host makes on the game.
package com.badlogic.gdx;

public interface ApplicationListener {
	void create();
	void resize(int width, int height);
	void render();
	void pause();
	void resume();
	void dispose();
}
