// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d.joints;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.JointDef;

import org.jbox2d.common.Vec2;

public class PrismaticJointDef extends JointDef {
	private final org.jbox2d.dynamics.joints.PrismaticJointDef def = new org.jbox2d.dynamics.joints.PrismaticJointDef();

	public float lowerTranslation;
	public float upperTranslation;
	public float motorSpeed;
	public float maxMotorForce;
	public boolean enableLimit;
	public boolean enableMotor;

	/**
	 * Unlike libGDX, the resulting local anchors, axis and reference angle are not exposed as
	 * fields here.
	 */
	public void initialize(Body bodyA, Body bodyB, Vector2 anchor, Vector2 axis) {
		def.initialize(jbox2dBody(bodyA), jbox2dBody(bodyB), new Vec2(anchor.x, anchor.y), new Vec2(axis.x, axis.y));
	}

	protected org.jbox2d.dynamics.joints.JointDef toJbox2d() {
		def.lowerTranslation = lowerTranslation;
		def.upperTranslation = upperTranslation;
		def.motorSpeed = motorSpeed;
		def.maxMotorForce = maxMotorForce;
		def.enableLimit = enableLimit;
		def.enableMotor = enableMotor;
		return def;
	}
}
