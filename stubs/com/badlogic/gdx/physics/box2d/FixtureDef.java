// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
	public Shape shape;
	public float friction;
	public float density;
	public float restitution;
	public boolean isSensor;
}
