/*
 * Player state for a collision: on entering, it plays the clash animation. On each tick it checks
 * the player's vertical velocity, and it switches to the "run" state on the second tick that finds
 * that velocity at zero.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

/**
 * @Comment 角色碰撞状态类
 */
public class ClashState extends State{
	final static  String ANIMATION_FILE = "clash.anim";
	final static String STATE_NAME = "clash";
		
	public ClashState( Player player ){
		super( player );
		stateName( STATE_NAME );
		initialize();
	}
	
	public static void  registerSelf( Player player ){
		player.registerState( STATE_NAME, new ClashState( player ) );
	}
	
	@Override
	public void onEnter(){
		owner().play( stateName() );
	}
	
	/**
	 * This flag is set on the first zero-velocity tick and cleared only in onLeave, so the two
	 * zero-velocity ticks need not be consecutive.
	 */
	private boolean zeroSpeed = false;
	
	@Override
	public void onLeave(){
		super.onLeave();
		zeroSpeed = false;
	}
	
	@Override
	public String animFile(){
		// The path is built from the current player name in PlayerData, so each player has its own
		// clash animation.
		return "Player/"+PlayerData.getCurrentPlayer()+"/clash.anim";
	}
	
	@Override
	public void tick( float deltaTime ){
		Vector2 velocity = owner().getVelocity();
		if ( velocity.y == 0 ){
			if ( zeroSpeed ){
				gotoState( "run" );			
			}else{
				zeroSpeed = true;
			}
		}
	}
}
