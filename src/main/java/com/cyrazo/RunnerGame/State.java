/*
 * Base player state. A subclass sets its name, then calls initialize, which loads animFile and
 * registers the animation under that name. The owner switches states through gotoState, calling
 * onEnter, tick, action and onLeave. By default, tick picks "falling" or "run" from vertical
 * velocity.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;

public class State {
    private String stateName;
    private Player owner;
    private int score;
    private Animation animation;
    private Fixture fixture;
    private FixtureDef fixtureDef;

    public void setScore(int score) {
        this.score = score;
    }
    
    public int getScore() {
        return score;
    }
    
    public String stateName(){
        return stateName;
    }
    
    public void stateName(String name){
        this.stateName = name;
    }
    
    public void gotoState(String name){
        owner().gotoState(name);
    }
    
    public Fixture fixture(){
        return this.fixture;
    }
    
    public void fixture(Fixture fixture){
        this.fixture = fixture;
    }

    public void fixtureDef(FixtureDef fixture){
        this.fixtureDef = fixture;
    }
    
    public FixtureDef fixtureDef(){
        return this.fixtureDef;
    }
    
    /**
     * stateName and animFile must be ready before this call, because the animation is stored on
     * the owner under stateName.
     */
    public void initialize(){
        animation = new Animation();
        animation.create(animFile(), true);
        owner().addAnimation(stateName, animation);
    }
    
    public State(Player owner){
        this.owner = owner;
        this.score = 0;
    }

    public void onCollisionTile(int angle){
        
    }
    
    public boolean canUseSkill(){
        return true;
    }
    
    public Animation animation(){
        return this.animation;
    }
    
    public void setAnimation(Animation ani){
        this.animation = ani;
    }
    
    /**
     * Negative vertical velocity goes to "falling", exactly zero goes to "run", and any upward
     * velocity keeps the current state.
     */
    public void tick(float deltaTime){
        Vector2 vel = owner().getVelocity();
        if(vel.y < 0){
            gotoState("falling");
        }else if(vel.y == 0){
            gotoState("run");
        }
    }

    public void action(String action){
        
    }
    
    public void onLeave(){
        
    }
    
    /**
     * Each entry reports this state's score, which is 0 unless setScore has been called.
     */
    public void onEnter(){
    	owner().onGetScore(getScore());
    }
    
    public float speed(){
        return 0.0f;
    }
    
    public Player owner(){
        return owner;
    }
    
    public String animFile(){
        return "";
    }
}
