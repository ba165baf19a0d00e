/*
 * Falling state: plays the falling animation and returns to "run" once vertical velocity is
 * exactly zero. While falling, jump becomes a second jump, and slide or dash switch to the state
 * of that name.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class FallingState extends State {
 
	static final String STATE_NAME = "falling";
	static final String ANIMATION_FILE = "Falling.anim";
	
	public static void registerSelf(Player p){
		p.registerState(STATE_NAME, new FallingState(p));
	}
	
	public FallingState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
	}
	
	@Override
	public void onEnter() {
		owner().play(stateName());
	}

	@Override
	public void onLeave() {
	}

	@Override
	public String animFile() {
		return "Player/"+PlayerData.getCurrentPlayer()+"/"+ ANIMATION_FILE;
	}
	
	@Override
	public void tick(float dt) {
		Vector2 velocity = owner().getVelocity();
		if(velocity.y==0){
			gotoState("run");
		}
	}
	
	@Override
	public void action(String actName) {
		if(actName.equalsIgnoreCase("jump")){
			// A jump is accepted only while vertical speed is below 20 in magnitude: at -25 it is
			// ignored, and at -15 it starts "secondjump".
			if(Math.abs(owner().getVelocity().y)<20)
				owner().gotoState("secondjump");	
		} else if(actName.equalsIgnoreCase("slide")){
			owner().gotoState(actName);
		}else if(actName.equalsIgnoreCase("dash")){
			owner().gotoState(actName);
		}
	}
}
