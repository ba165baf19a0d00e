// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
	void beginContact(Contact contact);

	void endContact(Contact contact);

	void preSolve(Contact contact, Manifold oldManifold);

	void postSolve(Contact contact, ContactImpulse impulse);
}
