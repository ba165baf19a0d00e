/*
 * Second stage of the long jump, entered when the first stage's upward velocity reaches zero. It
 * gives a smaller upward impulse and a lower speed without replacing the player's fixture, then
 * switches to falling once the player moves down.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;

public class LongJumpState_Second extends State {
	final static String STATE_NAME = "longJump_second";
	final static String ANIMATION_FILE = "longJump_second.anim";
	
	/**
	 * Both values are lower than the first stage's 22.5 and 14.
	 */
	public static float FORCE = 16;
	public static float SPEED = 11;
	
	public LongJumpState_Second(Player player) {
		super(player);
		stateName(STATE_NAME);
		initialize();
	}
	
	public static void registerSelf(Player player) {
		player.registerState(STATE_NAME, new LongJumpState_Second(player));
	}

	@Override
	public void onLeave() {

	}

	@Override
	public void onEnter() {
		super.onEnter();
		Log.i("LongJumpState_second","onEnter");
		owner().play(stateName());
		owner().setSpeed(SPEED);
		owner().applyLinearImpulse(new Vector2(0, FORCE));
	}

	@Override
	public void tick(float deltaTime) {
		Vector2 velocity = owner().getVelocity();
		if (velocity.y < 0){
			gotoState("falling");
		}
	}

	@Override
	public void action(String action) {

	}

	@Override
	public String animFile() {
		return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
	}
}
