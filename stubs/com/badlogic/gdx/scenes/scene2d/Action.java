// Stand-in for the engine's scene2d Action: changes its target actor over a duration of Stage.act time.
package com.badlogic.gdx.scenes.scene2d;

public abstract class Action {
	protected Actor target;
	OnActionCompleted listener;
	private final float duration;
	private float time;
	private boolean started;

	protected Action(float duration) {
		this.duration = duration;
	}

	public void setTarget(Actor target) {
		this.target = target;
	}

	public void setCompletionListener(OnActionCompleted listener) {
		this.listener = listener;
	}

	// Steps by delta seconds; true once finished.
	boolean act(float delta) {
		if (!started) {
			started = true;
			begin();
		}
		time += delta;
		float percent = time >= duration ? 1 : time / duration;
		update(percent);
		return percent == 1;
	}

	// Reads the target's start values.
	protected abstract void begin();

	// Sets the target's values percent (0 to 1) of the way; at 1, exactly the end values.
	protected abstract void update(float percent);
}
