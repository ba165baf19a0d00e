/*
 * Player state for a backward tumble. On entry it stops the player, pushes them back and up with
 * an impulse, and plays the non-looping backFall animation and a tumble sound. When the animation
 * finishes, a one-shot complete listener takes one life and switches to "run". Skills are disabled
 * meanwhile, only "sliding" can cut the fall short, and the animation path depends on the
 * currently selected player.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class BackFallState extends State {

	static final String ANIMATION_FILE = "backFall.anim";
	static final String STATE_NAME = "backFall";
	
	public BackFallState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
		
		animation().loop(false);
	}
	
	public static void registerSelf(Player player)
	{
		player.registerState(STATE_NAME, new BackFallState(player));
	}
	
	public void onEnter()
	{
		super.onEnter();
	
		animation().addCompleteListener(new Animation.AnimationCompleteListener() {

			public void onAnimationEnd(Animation anim) {
				owner().onLoseLife(1);
				gotoState("run");
			}
		});
		
		owner().setSpeed(0);
		owner().setVerticalSpeed(0);
		owner().applyLinearImpulse(new Vector2(-10.5f, 20));
		owner().play(stateName());
		Media.playSound(Media.mTumbleSound);
	}
	
	public boolean canUseSkill()
	{
		return false;
	}
	
	public void onLeave()
	{
		super.onLeave();
	}
	
	public void tick(float deltaTime)
	{
		// Once vertical velocity reads exactly zero, horizontal speed is zeroed on each tick.
		if(owner().getVelocity().y == 0)
		{
			owner().setSpeed(0);
		}
	}
	
	public void action(String action)
	{
		// Only "sliding" can interrupt the fall.
		if(SlidingState.STATE_NAME.equals(action)) owner().gotoState(action);
	}
	
	public String animFile()
	{
		return "Player/"+ PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE ;
	}

}
