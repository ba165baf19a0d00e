// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

public class BodyDef {
	public enum BodyType {
		StaticBody, KinematicBody, DynamicBody
	}

	public Vector2 position = new Vector2();
}
