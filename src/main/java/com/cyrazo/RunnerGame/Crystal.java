/*
 * Collectible crystal: onActive loads its animation, builds a static sensor body from the
 * animation bounds and sizes the actor from them. When a Player touches it, it awards 70 points,
 * plays "explode" and a sound, and flags itself. The next tick then destroys its body and removes
 * it from its parent.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.DataInputStream;

public class Crystal extends Actor {

	public Crystal(int type) {
		super(type);
	}

	private AnimationComponent animComponent;
	final String ANIMATION_NOMAL = "maps/Props/crystal.anim";

	private AnimSet animSet;
	final int SCORE = 70;

	@Override
	public void beginTouch(Actor other) {
		if (other instanceof Player) {
			Player p = (Player) other;
			p.onGetScore(SCORE);
			animSet.play("explode");
			Media.playSound(Media.mCrystalSound);
			pendingKill=true;
		}
	}
	
	private boolean pendingKill = false;

	@Override
	public void onActive() {
		Animation anim = new Animation();
		anim.create(ANIMATION_NOMAL, true);

		Body body = parent().createBody(BodyDef.BodyType.StaticBody,
				getPosition().x, getPosition().y);
		PolygonShape polygon = new PolygonShape();
		Vector2[] bounds = anim.getBounds();

		polygon.set(bounds);

		float size_x=0;
		float size_y=0;
		// Size takes the larger magnitude of the two corners compared: bounds[0].x = -0.5 and
		// bounds[2].x = 0.6 give size_x = 0.6.
		size_x = Math.abs(bounds[0].x)>Math.abs(bounds[2].x)?Math.abs(bounds[0].x):Math.abs(bounds[2].x);
		size_y = Math.abs(bounds[0].y)>Math.abs(bounds[1].y)?Math.abs(bounds[0].y):Math.abs(bounds[1].y);
		setSize(size_x, size_y);

		FixtureDef fd = new FixtureDef();
		fd.shape = polygon;
		// As a sensor the fixture reports contacts without pushing the player.
		fd.isSensor = true;
		fd.friction = 0;
		fd.density = 1;
		fd.restitution = 0;

		Fixture f = body.createFixture(fd);
		polygon.dispose();
		setBody(body);

		animSet = new AnimSet();
		animSet.addAnimation("normal", anim);
		animComponent = new AnimationComponent(this);
		animComponent.setAnimSet(animSet);
		addComponent(animComponent);
		animSet.play("normal");

		// The crystal is the fixture's user data, so code holding the fixture can reach this
		// actor.
		f.setUserData(this);

	}
	
	@Override
	public void onLoad(DataInputStream reader) {
		super.onLoad(reader);
		try {
			float x = reader.readInt() * GameWorld.SCALE;
			// The stored y is measured from the top: with a world height of 10 and a scaled value
			// of 2, y becomes 8. If either read throws, the position is left unchanged.
			float y = GameWorld.instance().getWorldHeight()- reader.readInt() * GameWorld.SCALE;
			setPosition(x, y);
		} catch (Exception e) {

		}
	}

	@Override
	public void tick(float dt) {

		super.tick(dt);
		// Removal waits until tick instead of happening inside beginTouch.
		if(pendingKill){
			parent().destroyBody(getBody());
			parent().removeActor(this);
		}
	}

}
