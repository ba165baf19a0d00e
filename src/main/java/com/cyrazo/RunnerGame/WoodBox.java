/*
 * A breakable wooden crate. onActive builds a solid static Box2D body shaped by the crate
 * animation's bounds and attaches that animation. beginTouch marks the box for removal when the
 * Player strikes it from the left or right, notifying the player and playing a break sound. The
 * next tick removes the body and actor and resets the player's speed; otherwise it copies the body
 * position back to the actor.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.DataInputStream;

public class WoodBox extends Actor {

	private AnimationComponent animComponent;
	private AnimSet animSet;
	final String ANIMATION_NOMAL = "maps/Props/woodbox.anim";
	private boolean pendingKill = false;
	private Player player;
	public WoodBox(int id) {
		super(id);
	}

	@Override
	public void beginTouch(Actor other) {
		
		if(other instanceof Player){			
			player = (Player) other;
			// The side of contact is judged from the player's velocity, so a player landing on top
			// does not break the box.
			final int orientation = getContactOrientation(this, player, player.getVelocity());
			// the box breaks only when hit from the side
			if(orientation == CONTACT_LEFT || orientation == CONTACT_RIGHT){
				pendingKill = true;
				player.onDashWoodBox();
				Media.playSound(Media.mBreakWoodBoxSound);
			}			
		}
	}

	public void onActive(){
		
		Animation anim = new Animation();
		anim.create(ANIMATION_NOMAL, true);
		
		//step 1: create a static body at the actor's position
		Body body = parent().createBody(BodyDef.BodyType.StaticBody, getPosition().x, getPosition().y);

		PolygonShape pShape = new PolygonShape();
		Vector2[] b = anim.getBounds();
		pShape.set(b);
		// The x extent comes from vertices 0 and 2 and the y extent from vertices 0 and 1, which
		// depends on the corner order returned by getBounds.
		setBounds(b[0].x,b[2].x,b[0].y,b[1].y);
		
		//step 3 : define the fixture and create
		FixtureDef fd = new FixtureDef();
		// Unlike Wing's fixture this one is not a sensor, so the player physically collides with
		// the box.
		fd.shape = pShape;
		fd.friction = 0f;
		fd.density = 1.0f;
		fd.restitution = 0.0f;
		Fixture f = body.createFixture(fd);
		// The shape can be disposed once createFixture has copied it into the fixture.
		pShape.dispose();
		//step 4 : attach this actor to body
		setBody(body);
		
		//step 5 : add animation
		animSet = new AnimSet();
		animSet.addAnimation("normal", anim);
		animComponent = new AnimationComponent(this);
		animComponent.setAnimSet(animSet);
		addComponent(animComponent);
		animSet.play("normal");
		// The user data lets code holding the fixture reach this actor.
		f.setUserData(this);
		
	}
	
	public void onLoad(DataInputStream file){
		super.onLoad(file);
		try {
			// Level units are scaled and y is flipped from the top. For example, with SCALE 0.05
			// and world height 15, a stored y of 100 gives 15 - 5 = 10. If a read fails, the
			// position stays unchanged.
			float x = file.readInt() * GameWorld.SCALE;
			float y = GameWorld.instance().getWorldHeight() - file.readInt() * GameWorld.SCALE;
			setPosition(x, y);
		} catch (Exception e) {
		}
	}
	
	public void tick(float deltaTime){
		
		super.tick(deltaTime);
		// Removal is deferred from beginTouch to the next tick, and the player reference saved at
		// contact is used here.
		if(pendingKill == true){
			parent().destroyBody(getBody());
			parent().removeActor(this);
			player.resetSpeed();
		}
		else
		{
			// Keeps the actor's position in step with its body each frame.
			setPosition(new PointF(getBody().getPosition().x,getBody().getPosition().y));			
		}
	}
}
