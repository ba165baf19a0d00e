/*
 * Player state for running on the ground. It loads the current character's run animation, plays
 * the run sound on frames 3 and 7, and turns the animation's bounds into the player's collision
 * polygon. Entering this state when the player has no fixture creates one from this definition and
 * makes it the player's default. Horizontal speed is RUN_SPEED times speedScale, and setSpeedScale
 * and reset keep the player's speed and the animation rate in step. Each tick hands over to
 * falling once vertical velocity turns negative.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class RunState extends State
{
	/**
	 * Base horizontal speed; speed() multiplies it by speedScale, e.g. a scale of 1.5 gives 16.5.
	 */
	public static float RUN_SPEED = 11;
	
	static final String STATE_NAME = "run";
	static final String ANIMATION_FILE = "Run.anim";
	
	private float speedScale = 1;
	
	public RunState(Player owner) {
		super(owner);
		stateName(STATE_NAME);
		initialize();
	}
	
	/**
	 * Applies the scale at once to both the player's speed and the animation playback rate, so the
	 * steps match the movement.
	 */
	public void setSpeedScale(float scale)
	{
		speedScale = scale;
		owner().setSpeed(speed());
		animation().setPlayFactor(scale);
	}

	@Override
	public void initialize() {

		Animation animation = new Animation();
		animation.create( animFile(), true);
		animation.addFrameEventListener(3, new Animation.AnimationEventListener()
				{

					@Override
					public void onEvent(Animation anim) {
						Media.playSound(Media.mRunSoundNormalSound);
					}
			
				});
		
		animation.addFrameEventListener(7, new Animation.AnimationEventListener()
		{

			@Override
			public void onEvent(Animation anim) {
				Media.playSound(Media.mRunSoundNormalSound);
			}
	
		});
		
		owner().addAnimation(stateName(), animation);

		PolygonShape shape = new PolygonShape();
		Vector2[] bounds = animation.getBounds();
		shape.set(bounds);
        // Passes the x of corners 0 and 2 and the y of corners 0 and 1 as the player's extents, so
        // getBounds must supply at least three corners.
        owner().setBounds(bounds[0].x, bounds[2].x, bounds[0].y, bounds[1].y);
        // Create a fixture definition to apply our shape to
        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Zero friction and zero restitution keep the body from slowing or bouncing when it
        // touches the ground.
        fixtureDef.friction = 0;
        fixtureDef.restitution = 0;
        fixtureDef.density = 1;
        
        setAnimation(animation);
        fixtureDef(fixtureDef);
	}
	
	public void reset()
	{
		speedScale = 1;
		owner().setSpeed(speed());
		animation().setPlayFactor(1);
	}
	
	public static void registerSelf(Player player)
	{
		player.registerState(STATE_NAME, new RunState(player));
	}
	
	@Override
	public String animFile()
	{
		return "Player/"+PlayerData.getCurrentPlayer()+"/"+ANIMATION_FILE;
	};

	@Override
	public void onEnter() {
		
		super.onEnter();
		
		owner().play(stateName());
		
		// Only runs when the player has no fixture yet; the run shape then becomes the player's
		// default fixture definition.
		if(owner().getFixture() == null)
		{
			fixture(owner().createFixture(fixtureDef()));
			owner().unstablePostion();
			owner().setDefaultFixtureDef(fixtureDef());
		}
		
		owner().setSpeed(speed());
	}

	@Override
	public void onLeave() {		
	}

	@Override
	public void tick(float dt) {
		// Negative vertical velocity means the player has left the ground and is dropping.
		if(owner().getVelocity().y < 0)
		{
			gotoState("falling");
		}
	}

	@Override
	public void action(String action) {
		owner().gotoState(action);
	}

	@Override
	public float speed() {
		return RUN_SPEED * speedScale;
	}
}
