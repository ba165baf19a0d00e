// Stand-in for the engine's Graphics (the type of Gdx.graphics).
package com.badlogic.gdx;

public interface Graphics {
	float getDeltaTime();
	int getWidth();
	int getHeight();
}
