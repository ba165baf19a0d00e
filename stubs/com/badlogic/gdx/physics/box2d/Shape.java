// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
	abstract org.jbox2d.collision.shapes.Shape shape();

	// jbox2d's shapes hold no native memory, so there is nothing to free.
	public void dispose() { }
}
