/*
 * Dash state: on entry the player moves at speed 30 with no vertical speed, zero gravity and
 * camera inertia on. Each tick reapplies that speed, and once the player is 6 units right of where
 * the dash began it switches to "run". Leaving restores gravity and turns camera inertia off.
 */
package com.cyrazo.RunnerGame;

public class DashState extends State {

	static final String STATE_NAME = "dash";
	static final String ANIMATION_FILE = "dash.anim";
	final float RUN_DIST_PER_FRAME = 0.36630002f;
	final float DISTANCE = 6f;
	final float SPEED = 30f;
	private float startPos;

	public static void registerSelf(Player player) {
		player.registerState(STATE_NAME, new DashState(player));
	}

	public DashState(Player owner) {
		super(owner);

		stateName(STATE_NAME);
		initialize();
	}

	@Override
	public void onEnter() {
		super.onEnter();
		owner().play(stateName());
		owner().setSpeed(SPEED);
		owner().setVerticalSpeed(0);
		startPos=owner().getPosition().x;
		owner().enableCameraInertia(RUN_DIST_PER_FRAME);
		GameWorld.instance().changeGravity(0,0);
	}

	@Override
	public String animFile() {
		return "Player/"+PlayerData.getCurrentPlayer()+"/" + ANIMATION_FILE;
	}

	@Override
	public void onLeave() {
		super.onLeave();
		owner().disableCameraInertia();
		GameWorld.instance().resetGravity();
	}

	@Override
	public void tick(float dt) {
		owner().setSpeed(SPEED);
		// Starting at x = 10, the switch happens once x reaches 16.
		if((owner().getPosition().x-startPos)>=DISTANCE){
			owner().gotoState("run");
		}
	}

}
