/*
 * Player state for a short jump in two phases, each with its own animation. Entry sets horizontal
 * speed to 13, applies an upward impulse of 35 and replaces world gravity with -160; leaving
 * restores the normal gravity. A type 4 tile collision while rising only sets pendingDown, and the
 * next tick applies SECOND_FORCE, plays the down animation and restores gravity. The same
 * collision while falling returns the player to run.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class ShortJumpState extends State
{	
	static final String STATE_NAME = "shortJump";
	static final float FORCE = 35;
	static final float SPEED = 13;	
	static final String ANIMATION_UP_FILE = "shortJumpUp.anim";
	static final String ANIMATION_DOWN_FILE = "shortJumpDown.anim";
	
	final float GRIVITY = -160;
	
	private boolean rising = true;
	private boolean pendingDown = false;
	//切换到下落后额外施加的冲量
	static final Vector2 SECOND_FORCE = new Vector2(7, 13);
	
	public ShortJumpState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
	}

	/**
	 * Registers two animations under the names up and down; unlike RunState, it builds no fixture
	 * definition.
	 */
	@Override
	public void initialize() {
		Animation animationUp = new Animation();
		animationUp.create( animFile(true), true);
		owner().addAnimation("up", animationUp);
		Animation animationDown = new Animation();
		animationDown.create( animFile(false), true);
		owner().addAnimation("down", animationDown);
	}

	public static void registerSelf(Player player)
	{
		player.registerState(STATE_NAME, new ShortJumpState(player));
	}

	
	@Override
	public void onLeave() {
		
		GameWorld.instance().resetGravity();
	}

	@Override
	public void onEnter() {
		
		super.onEnter();
		
		owner().play("up");
		
		owner().setSpeed(SPEED);
		owner().applyLinearImpulse(new Vector2(0, FORCE));
		
		//这里对重力首先做自己设计的控制
		GameWorld.instance().changeGravity(0, GRIVITY);
	}

	@Override
	public void tick(float dt) {
		
		// Runs the fall phase on the tick after the collision that requested it; clearing the flag
		// makes it happen only once per jump.
		if(pendingDown)
		{
			owner().applyLinearImpulse(SECOND_FORCE);
			owner().play("down");
			rising = false;
			GameWorld.instance().resetGravity();
			pendingDown = false;
		}
	}
	
	@Override
	public void onCollisionTile(int type)
	{
		if(type == 4)
		{
			if(rising)
			{
				pendingDown = true;
			}
			else
			{
				// rising is reset before leaving, so the next entry starts in the up phase.
				rising = true;
				gotoState("run");
			}
		}
	}

	@Override
	public void action(String action) {
		
	}

	public String animFile(boolean isUp){
		return isUp?"Player/"+PlayerData.getCurrentPlayer()+"/"+ANIMATION_UP_FILE:"Player/"+PlayerData.getCurrentPlayer()+"/"+ANIMATION_DOWN_FILE;
	};
}
