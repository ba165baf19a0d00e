// Stand-in for the engine's scene2d ScaleTo action: scales the target (around its origin) to scaleX, scaleY over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class ScaleTo extends Action {
	private final float scaleX, scaleY;
	private float startX, startY;

	private ScaleTo(float scaleX, float scaleY, float duration) {
		super(duration);
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public static ScaleTo $(float scaleX, float scaleY, float duration) {
		return new ScaleTo(scaleX, scaleY, duration);
	}

	protected void begin() {
		startX = target.scaleX;
		startY = target.scaleY;
	}

	protected void update(float percent) {
		target.scaleX = percent == 1 ? scaleX : startX + (scaleX - startX) * percent;
		target.scaleY = percent == 1 ? scaleY : startY + (scaleY - startY) * percent;
	}
}
