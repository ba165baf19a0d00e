/*
 * An invisible trigger area. onActive builds a static Box2D body with one sensor box fixture
 * matching the actor's size and position, and stores the actor as the fixture's user data to link
 * the fixture back to this region. When a Player begins or ends touching the region, the Player is
 * told it entered or left. getAction reports the first stored action, or "run" when none were
 * added.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.util.Vector;

public class ActionRegion extends Actor {

	private Vector<String> actions = new Vector<String>();
	
	public ActionRegion(int type)
	{
		super(type);
	}
	
	public void addAction(String action)
	{
		actions.add(action);
	}
	
	public void onActive()
	{
		Body body = parent().createBody(BodyDef.BodyType.StaticBody, getPosition().x, getPosition().y);
		
		PolygonShape polygonShape = new PolygonShape();
		// setAsBox takes half-extents, so halving width and height gives a box exactly the actor's
		// size, centred on the body position.
		polygonShape.setAsBox(getWidth()/2, getHeigth()/2);
		
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = polygonShape;
		fixtureDef.isSensor = true;
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 1.0f;
		fixtureDef.restitution = 0.0f;
		
		Fixture fixture = body.createFixture(fixtureDef);
		polygonShape.dispose();
		
		setBody(body);
		fixture.setUserData(this);
		
	}
	
	@Override
	public void beginTouch(Actor actor)
	{
		if(actor instanceof Player)
		{
			Player player = (Player)actor;
			player.onEnterActionRegion(this);
		}
	}
	
	@Override
	public void endTouch(Actor actor)
	{
		if(actor instanceof Player)
		{
			Player player = (Player)actor;
			player.onLeaveActionRegion(this);
		}
	}
		
	public String getAction()
	{
		return actions.size() > 0 ? actions.elementAt(0) : "run";
	}
}
