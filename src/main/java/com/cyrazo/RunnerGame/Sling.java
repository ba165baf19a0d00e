/*
 * Builds a static sensor body tilted by asin(-0.5), which is -30 degrees, from the sling
 * animation's bounds, and slides an attached player along it. onLoad reads the position. onActive
 * builds the body, size and animation. onAttachPlayer only raises a flag. tick then snaps the
 * player into place and joins it to the sling with a motorized prismatic joint. On a later tick,
 * once the player's x reaches endPos, tick destroys the joint and sends the player to "falling".
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.Joint;
import com.badlogic.gdx.physics.box2d.PolygonShape;
import com.badlogic.gdx.physics.box2d.joints.PrismaticJointDef;

import java.io.DataInputStream;

public class Sling extends Actor {

	final float SLIDE_SPEED   = 20;
	final float dist          = 0.9f;
	final String ANIMATION_NOMAL = "maps/Props/sling.anim";

	private AnimSet animSet;
	private AnimationComponent animComponent;
	private Joint joint;
	private Player attachPlayer;
	/**
	 * Axis of the prismatic joint, pointing right and downward; the joint motor pushes the player
	 * along it at SLIDE_SPEED.
	 */
	private Vector2 direction = new Vector2(1, -0.57735f);
	private boolean shouldMakeJoint = false;
	private boolean shouldDetachPlayer = false;
	private float   endPos;

	public Sling(int id) {
		super(id);
	}
	
	@Override
	public void onActive() {
		Animation animation = new Animation();
		animation.create(ANIMATION_NOMAL, true);
		Body body = parent().createBody(BodyDef.BodyType.StaticBody,
				getPosition().x,
				getPosition().y);
		PolygonShape shape = new PolygonShape();
	    Vector2 vertices[] = animation.getBounds();
	    shape.set(vertices);
	    // Half-extents take the larger magnitude of vertices 0 and 2 for x, and of vertices 0 and
	    // 1 for y; e.g. x values -1.5 and 2 give hw = 2.
	    float hw0 = Math.abs(vertices[0].x);
	    float hw2 = Math.abs(vertices[2].x);
	    float hh0 = Math.abs(vertices[0].y);
	    float hh1 = Math.abs(vertices[1].y);
	    float hw = hw0 > hw2 ? hw0 : hw2;
	    float hh = hh0 > hh1 ? hh0 : hh1;
	    setSize(hw, hh);
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// A sensor reports contacts but does not push the player, so only the joint moves the
		// player along the slope.
		fixtureDef.isSensor = true;
	    fixtureDef.friction = 0;
	    fixtureDef.density = 1;
	    fixtureDef.restitution = 0;
	    Fixture fixture = body.createFixture(fixtureDef);
	    shape.dispose();
	    setBody(body);
	    setAngle((float)Math.asin(-0.5));
	    body.setTransform(getPosition().x, getPosition().y, (float)Math.asin(-0.5));
		// the slide ends where the tilted sling ends horizontally
		endPos = (hw0 + hw2) * 0.433f + getPosition().x;
	    
		animSet = new AnimSet();
		animSet.addAnimation("normal", animation);
		animComponent = new AnimationComponent(this);
		animComponent.setAnimSet(animSet);
		addComponent(animComponent);
		animSet.play("normal");
		fixture.setUserData(this);
	}
	
	@Override
	public void onLoad(DataInputStream in) {
		super.onLoad(in);
		try {
			float x = in.readInt() * GameWorld.SCALE;
			float y = GameWorld.instance().getWorldHeight() - in.readInt() * GameWorld.SCALE;
			
			setPosition(x, y);
		} catch (Exception ex) {}
	}
	
	/**
	 * Only records the request; the player is moved and the joint is built on the next tick.
	 */
	public void onAttachPlayer(Player player) {
		attachPlayer = player;
		shouldMakeJoint = true;
	}
	
	@Override
	public void tick(float delta) {
		super.tick(delta);
		
		if (shouldMakeJoint && attachPlayer != null) {
			PointF p0l = getPosition();
			PointF p0r = attachPlayer.getPosition();
			// The snap point blends both positions; e.g. sling (10,5) and player (8,6) give rx =
			// 8.0 and ry = 6.0, which become 7.55 and 5.2206 after the fixed offsets below.
			float rx = p0l.x * 0.2f + p0r.x * 0.8f + (p0l.y - p0r.y) * 0.4f;
			float ry = p0l.y * 0.8f + p0r.y * 0.2f + (p0l.x - p0r.x) * 0.4f;
			rx -= 0.45f;
			ry -= 0.7794f;
			Body rb = attachPlayer.getBody();
			rb.setTransform(rx, ry, rb.getAngle());
			PrismaticJointDef jointDef = new PrismaticJointDef();
			jointDef.initialize(getBody(), attachPlayer.getBody(), getBody().getWorldCenter(), direction);
			jointDef.lowerTranslation = -500;
			jointDef.upperTranslation = 500;
			jointDef.enableLimit = true;
			jointDef.enableMotor = true;
			jointDef.motorSpeed = SLIDE_SPEED;
			jointDef.maxMotorForce = 100;
			joint = parent().createJoint(jointDef);
			shouldMakeJoint = false;
		}
		
		// Checked on every tick while a player is attached; the detach block below also needs a
		// joint, so the release happens only after the joint exists.
		if (attachPlayer != null) {
			if (attachPlayer.getPosition().x >= endPos) {
				shouldDetachPlayer = true;
			}
		}
		
		if (shouldDetachPlayer && joint != null) {
			parent().destroyJoint(joint);
			joint = null;
			attachPlayer.gotoState("falling");
			attachPlayer = null;
			shouldDetachPlayer = false;
		}
	}
}
