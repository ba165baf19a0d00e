// Stand-in for the engine's scene2d OnActionCompleted: called once when an action finishes.
package com.badlogic.gdx.scenes.scene2d;

public interface OnActionCompleted {
	void completed(Action action);
}
