// Stand-in for the engine's scene2d FadeIn action: raises the target's color.a to 1 over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Interpolator;

public class FadeIn extends Action {
	private Interpolator interpolator;
	private float start;

	private FadeIn(float duration) {
		super(duration);
	}

	public static FadeIn $(float duration) {
		return new FadeIn(duration);
	}

	// Without one, the fade is linear.
	public void setInterpolator(Interpolator interpolator) {
		this.interpolator = interpolator;
	}

	protected void begin() {
		start = target.color.a;
	}

	protected void update(float percent) {
		if (percent == 1) {
			target.color.a = 1;
			return;
		}
		float amount = interpolator == null ? percent : interpolator.getInterpolation(percent);
		target.color.a = start + (1 - start) * amount;
	}
}
