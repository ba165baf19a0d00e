/*
 * Player state that sets the forward speed, gives an upward impulse of FORCE and plays its
 * animation once. A listener moves the player to "falling" when that animation ends.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;

public class SomersaultState extends State {
    final static String STATE_NAME = "somersault";
    final static String ANIMATION_FILE = "somersault.anim";
    public static float FORCE = 18;
    public static float SPEED = 19;

    public static void registerSelf(Player owner){
        owner.registerState(STATE_NAME, new SomersaultState(owner));
    }

    public SomersaultState(Player owner){
        super(owner);
        stateName(STATE_NAME);
        initialize();
    }

    @Override
    public void onLeave(){
        // A somersault cut short keeps no listener for the next one.
        animation().clearCompleteListener();
    }

    @Override
    public void onEnter(){
        super.onEnter();
        owner().play(stateName());
        owner().setSpeed(SPEED);
        owner().applyLinearImpulse(new Vector2(0,FORCE));
        // Looping has to be off, because otherwise the animation never ends and the complete
        // listener never fires.
        animation().loop(false);
        animation().addCompleteListener(new Animation.AnimationCompleteListener(){
            @Override
            public void onAnimationEnd(Animation ani){
                gotoState("falling");
            }
        });
    }

    @Override
    public void tick(float deltaTime){
    }
    
    @Override
    public String animFile(){
        return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
    }

    @Override
    public void action(String action) {
    }
}
