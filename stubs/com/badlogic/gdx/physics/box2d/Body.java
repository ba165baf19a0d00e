// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
	final org.jbox2d.dynamics.Body body;

	Body(org.jbox2d.dynamics.Body body) {
		this.body = body;
	}

	/**
	 * Unlike libGDX, whose getPosition, getWorldCenter and getLinearVelocity return one reused
	 * Vector2 per body that later calls overwrite, this stub returns a new Vector2 on each call.
	 */
	public Vector2 getPosition() {
		Vec2 p = body.getPosition();
		return new Vector2(p.x, p.y);
	}

	public float getAngle() {
		return body.getAngle();
	}

	public Vector2 getWorldCenter() {
		Vec2 c = body.getWorldCenter();
		return new Vector2(c.x, c.y);
	}

	public Vector2 getLinearVelocity() {
		Vec2 v = body.getLinearVelocity();
		return new Vector2(v.x, v.y);
	}

	public Fixture createFixture(FixtureDef def) {
		org.jbox2d.dynamics.FixtureDef fd = new org.jbox2d.dynamics.FixtureDef();
		fd.shape = def.shape.shape();
		fd.friction = def.friction;
		fd.density = def.density;
		fd.restitution = def.restitution;
		fd.isSensor = def.isSensor;
		return new Fixture(body.createFixture(fd));
	}

	public void destroyFixture(Fixture fixture) {
		body.destroyFixture(fixture.fixture);
	}

	public void setTransform(float x, float y, float angle) {
		body.setTransform(new Vec2(x, y), angle);
	}

	public void setMassData(MassData data) {
		org.jbox2d.collision.shapes.MassData md = new org.jbox2d.collision.shapes.MassData();
		md.mass = data.mass;
		md.I = data.I;
		body.setMassData(md);
	}

	public void setActive(boolean flag) {
		body.setActive(flag);
	}

	public void applyLinearImpulse(Vector2 impulse, Vector2 point) {
		body.applyLinearImpulse(new Vec2(impulse.x, impulse.y), new Vec2(point.x, point.y));
	}

	public void applyForce(Vector2 force, Vector2 point) {
		body.applyForce(new Vec2(force.x, force.y), new Vec2(point.x, point.y));
	}

	public void setLinearVelocity(Vector2 v) {
		body.setLinearVelocity(new Vec2(v.x, v.y));
	}

	public void setLinearVelocity(float vx, float vy) {
		body.setLinearVelocity(new Vec2(vx, vy));
	}

	public void setType(BodyDef.BodyType type) {
		switch (type) {
		case StaticBody:
			body.setType(org.jbox2d.dynamics.BodyType.STATIC);
			break;
		case KinematicBody:
			body.setType(org.jbox2d.dynamics.BodyType.KINEMATIC);
			break;
		case DynamicBody:
			body.setType(org.jbox2d.dynamics.BodyType.DYNAMIC);
			break;
		}
	}
}
