/*
 * Player state for a jump. Entering it plays the jump animation and sound and pushes the body
 * upward. Each tick checks for descent, and the jump, slide and dash actions pick the next state.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class JumpState extends State {

	final static String STATE_NAME     = "jump";
	final static String ANIMATION_FILE = "Jump.anim";
	
	/**
	 * Public and static, so changing it alters the upward impulse of every later jump.
	 */
	static public float FORCE = 25;
	
	static public void registerSelf( Player player ) {
		player.registerState( STATE_NAME , new JumpState( player ) );
	}
	
	public JumpState( Player owner ) {
		super( owner );
		
		stateName( STATE_NAME );
		initialize();
	}
	
	public void onEnter() {
		super.onEnter();
	
		owner().play( stateName() );
		
		owner().applyLinearImpulse( new Vector2( 0 , FORCE ) );
		
		Media.playSound(Media.mJumpNormalSound);
	} 
	
	public void onLeave() {
		
	} 
	
	public void tick(float fDelta) {
		// Once vertical velocity turns negative, the rising part of the jump is over and control
		// passes to the falling state.
		if ( owner().getVelocity().y < 0 ) {
			gotoState("falling");
		} 
	}
	
	public String animFile() {
		return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
	}
	
	public void action( String action ) {
		// A jump pressed mid-air leads to the second-jump state.
		if ( action.equalsIgnoreCase("jump") ) {
			owner().gotoState( "secondjump" );
		} else if ( action.equalsIgnoreCase("slide") ) {
			owner().gotoState( action );
		} else if ( action.equalsIgnoreCase("dash") ) {
			owner().gotoState( action );
		}
	}
}
