/*
 * Ties an actor to a Box2D body. Every tick copies the body's position and angle to the owner
 * through notifyPositionChanged, so physics decides where the actor is, and render draws nothing.
 * The other methods forward to the body, pushing at its world centre. They need a body set first,
 * since only tick checks for null.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.MassData;

public class PhysicsComponent extends Component {
	private Body body;
	/**
	 * Last horizontal speed passed to setSpeed, reused by setVeticalSpeed; it is 0 until setSpeed
	 * is called.
	 */
	private float speed;
	public PhysicsComponent(Actor owner) {
		super(owner);
	
	}
	
	public PhysicsComponent(Actor owner , Body body) {
		super(owner);
		setBody(body);
	}


	public void setBody(Body body) {
		this.body = body;
	}
	
	
	public Body getBody() {
		return body;
	}
	
	@Override
	public void tick(float dt) {
		if( body != null && owner != null )
		{
			Vector2 position = body.getPosition();
			float angle = body.getAngle();
			owner.notifyPositionChanged(position.x, position.y, angle);
		}
	}


	public Fixture createFixture(FixtureDef fixtureDef) {
		return body.createFixture(fixtureDef);
	}
	
	public void destroyFixture(Fixture fixture) {
		body.destroyFixture(fixture);
	}
	
	public void setTransform(float x,float y,float angle){
		body.setTransform(x, y, angle);
	}

	@Override
	public void render(Camera camera, SpriteBatch spriteBatch) {
		
	}
	
	public void resetMass(){
		MassData massData = new MassData();
		// Zero rotational inertia means forces and impulses applied here do not spin the body.
		massData.I = 0;
		massData.mass = 1;
		body.setMassData(massData);
	}
	
	public void setActive(boolean active){
		body.setActive(active);
	}

	public void jump() {
		// With the mass of 1 from resetMass, this impulse of 5 raises the vertical velocity by 5.
		body.applyLinearImpulse(new Vector2(0,5), body.getWorldCenter());
	}


	public void applyLinearImpulse(Vector2 v) {
		body.applyLinearImpulse(v, body.getWorldCenter());
	}


	public void applyForce(Vector2 v) {
		body.applyForce(v, body.getWorldCenter());
	}


	public void setSpeed(float speed) {
		// Only the horizontal part changes; the current vertical velocity is kept.
		body.setLinearVelocity(new Vector2(speed,body.getLinearVelocity().y));
		this.speed = speed;
	}
	
	public Vector2 getVelocity(){
		return body.getLinearVelocity();
	}

	public void setVeticalSpeed(float speed) {
		// Horizontal velocity goes back to the stored speed, overriding any x change from impulses
		// since setSpeed.
		body.setLinearVelocity(this.speed, speed);
	}
}
