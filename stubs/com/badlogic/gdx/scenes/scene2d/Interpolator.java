// Stand-in for the engine's interpolator type: maps an action's progress (0 to 1) to the amount of change.
package com.badlogic.gdx.scenes.scene2d;

public interface Interpolator {
	float getInterpolation(float input);
}
