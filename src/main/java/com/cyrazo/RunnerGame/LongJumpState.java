/*
 * Player state for the first part of a long jump. It builds a collision fixture from its
 * animation's bounds. On entry it swaps the player's fixture for that one, sets a forward speed
 * and pushes the player upward. Each tick it checks vertical velocity and hands over to the second
 * stage once that reaches zero at the top of the arc. The animation file is chosen by the current
 * player.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class LongJumpState extends State {
	final static String STATE_NAME = "longJump";
	final static String ANIMATION_FILE = "longJump.anim";
	public static float FORCE = 22.5f;
	public static float SPEED = 14.0f;
	
	public LongJumpState(Player player) {
		super(player);
		stateName(STATE_NAME);
		initialize();
		animation().loop(false);
	}

	@Override
	public void initialize() {
		Animation animation = new Animation();
		animation.create(animFile(), true);
		owner().addAnimation(stateName(), animation);

		PolygonShape shape = new PolygonShape();
		Vector2[] bounds = animation.getBounds();
		shape.set(bounds);

		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		fixtureDef.friction = 0;
		fixtureDef.restitution = 0;
		fixtureDef.density = 1;

		setAnimation(animation);
		fixtureDef(fixtureDef);
	}
	
	public static void registerSelf(Player player) {
		player.registerState(STATE_NAME, new LongJumpState(player));
	}

	@Override
	public void onLeave() {

	}

	@Override
	public void onEnter() {
		super.onEnter();
		Log.i("LongJumpState","onEnter");
		owner().play(stateName());
		// The old fixture is destroyed before the new one is created, so the player carries only
		// this state's shape.
		owner().destroyFixture();
		fixture(owner().createFixture(fixtureDef()));
		
		owner().unstablePostion();
		owner().setSpeed(SPEED);
		owner().applyLinearImpulse(new Vector2(0, FORCE));
	}

	@Override
	public void tick(float deltaTime) {
		Vector2 velocity = owner().getVelocity();
		if (velocity.y == 0.0f){
			gotoState("longJump_second");
		}
	}

	@Override
	public void action(String action) {

	}

	@Override
	public String animFile() {
		return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
	}
}
