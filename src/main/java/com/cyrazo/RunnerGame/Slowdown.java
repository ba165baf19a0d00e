/*
 * Scales the player's run speed for a fixed time, then restores it. affect stores the "run" state
 * and sets its speed scale. tick adds up elapsed time, and once it reaches duration calls
 * onComplete, which resets the run state and notifies the target.
 */
package com.cyrazo.RunnerGame;

public class Slowdown extends Buff {

	private RunState run;
	private float speedScale;
	private float duration;
	private float life;
	
	public Slowdown(float speedScale, float duration) {
		this.speedScale = speedScale;
		this.duration   = duration;
		this.life       = 0.0f;
	}
	
	@Override
	public void affect(Player player) {
		super.affect(player);
		run = (RunState) player.getState("run");
		if (run != null) run.setSpeedScale(speedScale);
	}
	
	@Override
	public void onComplete() {
		super.onComplete();
		if (run != null) run.reset();
		if (target() != null) target().onBuffComplete(this);
	}
	
	@Override
	public void tick(float delta) {
		super.tick(delta);
		life += delta;
		// A duration of zero or less completes on the first tick.
		if (life >= duration) {
			onComplete();
		}
	}
	
}
