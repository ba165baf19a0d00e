/*
 * Flight state: on entry it swaps the player's fixture for a sensor shaped by the fly animation,
 * zeroes gravity and sets speed 21. It attaches a FlyBuff once the fly animation finishes. Each
 * tick bobs the player around a centre point, and after 70 units of horizontal travel it switches
 * to "sjfalling". Leaving restores the normal fixture, gravity and speed and ends the buff.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class FlyState extends State {

	static final String STATE_NAME = "fly";
	static final String ANIMATION_FILE = "fly.anim";
	private FlyBuff buff;
	final float SPEED = 1f;
	final float FLY_SPEED = 21f;
	final static float WAVE_RANGE=0.5f;
	final static float DISTANCE = 70f;
	private PointF startPosition = new PointF();
	private boolean rising = true;

	public static void registerSelf(Player player) {
		player.registerState(STATE_NAME, new FlyState(player));
	}

	public FlyState(Player p) {
		super(p);
		stateName(STATE_NAME);
		initialize();
	}

	@Override
	public void initialize() {
		Animation anim = new Animation();
		anim.create(animFile(), true);
		owner().addAnimation(stateName(), anim);
		PolygonShape polygon = new PolygonShape();
		Vector2[] bounds = anim.getBounds();
		polygon.set(bounds);

		FixtureDef fd = new FixtureDef();
		fd.shape = polygon;
		fd.friction = 0;
		fd.restitution = 0;
		fd.density = 1;
		fd.isSensor = true;

		setAnimation(anim);
		fixtureDef(fd);

		anim.loop(false);
	}
	
	@Override
	public void onEnter() {
		super.onEnter();
		
		owner().play(stateName());
		owner().destroyFixture();
		fixture(owner().createFixture(fixtureDef()));
		startPosition.x = owner().getPosition().x;
		// The bob centre sits WAVE_RANGE above the entry height: entering at y = 3 gives a centre
		// of 3.5, and the player then moves between 3.0 and 4.0.
		startPosition.y=owner().getPosition().y+WAVE_RANGE;
		owner().fly(true);
		owner().setVerticalSpeed(0);
		GameWorld.instance().changeGravity(0, 0);
		owner().setSpeed(FLY_SPEED);
		// add fly buff to player

		animation().addCompleteListener(new Animation.AnimationCompleteListener() {

			@Override
			public void onAnimationEnd(Animation anim) {
				buff = new FlyBuff();
				buff.affect(owner());
				owner().onGetBuff(buff);
			}
		});
	}

	@Override
	public void onLeave() {
		owner().destroyFixture();
		owner().resetFixture();
		GameWorld.instance().resetGravity();
		owner().resetSpeed();
		owner().fly(false);
		owner().onBuffComplete(buff);
	}

	@Override
	public void tick(float dt) {
		
		if((owner().getPosition().y-startPosition.y)<=-WAVE_RANGE)
			rising=true;
		
		if((owner().getPosition().y-startPosition.y)>=WAVE_RANGE)
			rising=false;
		
		// Vertical speed is ±SPEED depending on the bob direction.
		if(rising)
			owner().setVerticalSpeed(SPEED);
		else
			owner().setVerticalSpeed(-SPEED);
		
		if((owner().getPosition().x-startPosition.x)>=DISTANCE){
			owner().gotoState("sjfalling");
		}
	}

	@Override
	public String animFile() {
		return "Player/"+PlayerData.getCurrentPlayer()+"/" + ANIMATION_FILE;
	}

}
