// Stand-in for the engine's scene2d MoveTo action: moves the target to x, y over a duration.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class MoveTo extends Action {
	private final float x, y;
	private float startX, startY;

	private MoveTo(float x, float y, float duration) {
		super(duration);
		this.x = x;
		this.y = y;
	}

	public static MoveTo $(float x, float y, float duration) {
		return new MoveTo(x, y, duration);
	}

	protected void begin() {
		startX = target.x;
		startY = target.y;
	}

	protected void update(float percent) {
		target.x = percent == 1 ? x : startX + (x - startX) * percent;
		target.y = percent == 1 ? y : startY + (y - startY) * percent;
	}
}
