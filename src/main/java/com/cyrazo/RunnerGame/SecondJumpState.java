/*
 * Player state for the mid-air second jump. On entry it zeroes vertical speed, applies an upward
 * impulse of FORCE and plays the double-jump sound. It hands over to sjfalling once the body
 * starts dropping, and only slide and dash change the state from here.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class SecondJumpState extends State
{	
	public static float FORCE = 20;
	
	static final String STATE_NAME = "secondjump";
	static final String ANIMATION_FILE = "SecondJump.anim";
	
	public SecondJumpState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
	}
	
	public static void registerSelf(Player player)
	{
		player.registerState(STATE_NAME, new SecondJumpState(player));
	}

	@Override
	public void action(String action) {
		if(action.equalsIgnoreCase("slide"))
		{
			owner().gotoState(action);
		}
		else if(action.equalsIgnoreCase("dash"))
		{
			owner().gotoState(action);
		}
	}

	@Override
	public void onEnter() {
		
		super.onEnter();
		
		owner().play(stateName());
		// Clearing vertical speed first makes the jump height independent of whether the player
		// was rising or falling.
		owner().setVerticalSpeed(0);
		owner().applyLinearImpulse(new Vector2(0, FORCE));
		Media.playSound(Media.mJumpDoubleSound);
	}

	@Override
	public void tick(float dt) {
		if(owner().getVelocity().y < 0)
		{
			gotoState("sjfalling");
		}
	}
	
	@Override
	public String animFile()
	{
		return "Player/"+PlayerData.getCurrentPlayer()+"/"+ANIMATION_FILE;
	};
}
