/*
 * Player dash state: on entry it sets speed 30, records the start x and turns on camera inertia.
 * It switches to "run" after 6 units of forward travel.
 */
package com.cyrazo.RunnerGame;

public class SmashState extends State {
    final static String STATE_NAME = "smash";
    final static String ANIMATION_FILE = "smash.anim";
    final float RUN_DIST_PER_FRAME = 0.36630000f;
    final float DISTANCE = 6;
    final float SPEED = 30;
    private float startPos;
    
    public static void registerSelf(Player owner){
        owner.registerState(STATE_NAME, new SmashState(owner));
    }

    public SmashState(Player owner){
        super(owner);
        stateName(STATE_NAME);
        initialize();
    }
    
    @Override
    public void onEnter(){
    	super.onEnter();
    	owner().play(stateName());
    	owner().setSpeed(SPEED);
    	startPos = owner().getPosition().x;
    	owner().enableCameraInertia(RUN_DIST_PER_FRAME);
    }
    
    @Override
    public String animFile(){
        return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
    }

    @Override
    public void tick(float deltaTime){
    	owner().setSpeed(SPEED);
    	if (owner().getPosition().x - startPos >= DISTANCE) {
    		owner().gotoState("run");
    		owner().disableCameraInertia();
    	}
    }
}
