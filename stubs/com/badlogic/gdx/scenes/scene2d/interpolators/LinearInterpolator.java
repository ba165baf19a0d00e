// Stand-in for the engine's scene2d LinearInterpolator: change proportional to progress.
package com.badlogic.gdx.scenes.scene2d.interpolators;

import com.badlogic.gdx.scenes.scene2d.Interpolator;

public class LinearInterpolator implements Interpolator {
	public static LinearInterpolator $() {
		return new LinearInterpolator();
	}

	public float getInterpolation(float input) {
		return input;
	}
}
