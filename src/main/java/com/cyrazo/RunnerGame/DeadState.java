/*
 * Dead state: entering it reports the failure to the game world and plays the lose sound; its tick
 * and onLeave do nothing.
 */
package com.cyrazo.RunnerGame;

public class DeadState extends State {
	final static String STATE_NAME = "dead";

	public DeadState(Player p) {
		super(p);

		stateName(STATE_NAME);
	}

	public static void registerSelf(Player p) {
		p.registerState(STATE_NAME, new DeadState(p));
	}

	@Override
	public void onEnter() {

		GameWorld.instance().onGameFailed();
		Media.playSound(Media.mLoseSound);
	}

	@Override
	public void onLeave() {

	}

	@Override
	public void tick(float dt) {

	}

}
