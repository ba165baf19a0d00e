// Stand-in for the engine's Box2D wrapper: hands on to jbox2d (org.jbox2d:jbox2d-library).
package com.badlogic.gdx.physics.box2d;

public abstract class JointDef {
	protected abstract org.jbox2d.dynamics.joints.JointDef toJbox2d();

	protected static org.jbox2d.dynamics.Body jbox2dBody(Body body) {
		return body.body;
	}
}
