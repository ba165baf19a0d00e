// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

/**
 * Holds a pure-Java jbox2d polygon, not the engine's native Box2D shape.
 */
public class PolygonShape extends Shape {
	private final org.jbox2d.collision.shapes.PolygonShape shape = new org.jbox2d.collision.shapes.PolygonShape();

	public void set(Vector2[] vertices) {
		Vec2[] vs = new Vec2[vertices.length];
		for (int i = 0; i < vertices.length; i++) {
			vs[i] = new Vec2(vertices[i].x, vertices[i].y);
		}
		shape.set(vs, vs.length);
	}

	public void setAsBox(float halfWidth, float halfHeight) {
		shape.setAsBox(halfWidth, halfHeight);
	}

	org.jbox2d.collision.shapes.Shape shape() {
		return shape;
	}
}
