// Stand-in for the engine's Application (the type of Gdx.app).
package com.badlogic.gdx;

public interface Application {
	void exit();
	Preferences getPreferences(String name);
}
