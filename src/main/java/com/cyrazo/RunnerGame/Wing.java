package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

/**
 * Pickup that hands the player the fly state. Touching it only sets a flag; removal and the state
 * change happen on the next tick.
 */
public class Wing extends Actor {

	private Player player;
	final String ANIMATION = "maps/Props/wing.anim";
	final int SCORE = 50;
	private boolean pendingKill = false;
	
	public Wing(int id) {
		super(id);
	}
	
	/**
	 * Only records the player and flags the kill, so the body is never destroyed from inside touch
	 * handling.
	 */
	public void beginTouch(Actor other){
		if(other instanceof Player){
			player = (Player) other;
			pendingKill = true;
		}
	}
	
	public void onActive(){		
		Animation anim = new Animation();
		anim.create(ANIMATION, true);
		
		//step 1: create a static body at the actor's position
		Body body = parent().createBody(BodyDef.BodyType.StaticBody, getPosition().x, getPosition().y);
		
		//step 2 : define the shape of the body
		PolygonShape pShape = new PolygonShape();
		Vector2[] b = anim.getBounds();
		pShape.set(b);
		// Reads b[0], b[1] and b[2], so the animation bounds need at least three vertices.
		setBounds(b[0].x,b[2].x,-b[0].y,-b[1].y);
		
		//step 3 : define the fixture and create
		FixtureDef fd = new FixtureDef();
		fd.shape = pShape;
		// A sensor reports the touch but does not stop or push the player.
		fd.isSensor = true;
		fd.friction = 0f;
		fd.density = 1.0f;
		fd.restitution = 0.0f;
		Fixture f = body.createFixture(fd);
		pShape.dispose();
		//step 4 : attach this actor to body
		setBody(body);
		
		//step 5 : add animation
		AnimSet anims = new AnimSet();
		anims.addAnimation("normal", anim);
		AnimationComponent animComp = new AnimationComponent(this);
		animComp.setAnimSet(anims);
		addComponent(animComp);
		anims.play("normal");
		
		// Links the fixture back to this actor.
		f.setUserData(this);
	}
	
	public void tick(float deltaTime){
		super.tick(deltaTime);
		
		if(pendingKill == true){
			parent().destroyBody(getBody());
			parent().removeActor(this);
			
			//player get special prop and switch to fly stage
			player.gotoState("fly");
		}
	}

}
