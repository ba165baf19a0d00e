/*
 * Player state for the drop after a second jump. It plays its animation on entry and returns to
 * run once vertical velocity is exactly zero. It accepts only the slide and dash actions and
 * ignores all others.
 */
package com.cyrazo.RunnerGame;

public class SecondJumpFallingState extends State
{	
	static final String STATE_NAME = "sjfalling";
	static final String ANIMATION_FILE = "SecondJumpFalling.anim";
	
	public SecondJumpFallingState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
	}
	
	public static void registerSelf(Player player)
	{
		player.registerState(STATE_NAME, new SecondJumpFallingState(player));
	}

	@Override
	public void tick(float dt) {
		// Exact zero is the landing signal, so a body still moving vertically at all stays in this
		// state.
		if(owner().getVelocity().y == 0)
		{
			gotoState("run");
		}
	}

	@Override
	public void onEnter() {
		
		owner().play(stateName());
	}

	@Override
	public void onLeave() {
				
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
	public String animFile()
	{
		return "Player/"+PlayerData.getCurrentPlayer()+"/"+ANIMATION_FILE;
	};
}
