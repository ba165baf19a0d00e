/*
 * A Box2D contact listener that routes collisions by fixture user data. A Player meeting a
 * Level.Rect, in either fixture order, calls the rect's collisionWithPlayer. Any other pair of
 * Actors gets beginTouch on both sides, and a contact's end calls endTouch on both.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * 碰撞处理
 */
public class ContactProcesser implements ContactListener {
	@Override
	public void beginContact( Contact contact ){
		Object a = contact.getFixtureA().getUserData();
		Object b = contact.getFixtureB().getUserData();	
		// A contact where either fixture carries no user data is ignored.
		if ( a == null || b == null )
			return;
		// Player-rect pairs are checked before the general Actor case, so they go only to the rect
		// and never reach beginTouch.
		if ( a instanceof Player && b instanceof Level.Rect ){
			Player player = (Player)a;
			Level.Rect rect = ( Level.Rect )b;
			rect.collisionWithPlayer( player );
		} else if ( b instanceof Player && a instanceof Level.Rect ){
			Player player = ( Player )b;
			Level.Rect rect = ( Level.Rect )a;
			rect.collisionWithPlayer( player );
		}else if ( a instanceof Actor && b instanceof Actor ){
			Actor actorA = (Actor)a;
			Actor actorB = (Actor)b;
			if ( actorA != null && actorB != null ){
				// Both actors are notified, so each side, such as Coin, can react on its own.
				actorA.beginTouch( actorB );
				actorB.beginTouch( actorA );
			}			
		}

	}
	
	@Override
	public void endContact( Contact contact ){
		Actor actorA = (Actor)contact.getFixtureA().getUserData();
		Actor actorB = (Actor)contact.getFixtureB().getUserData();
		
		if ( actorA != null && actorB != null ){
			actorA.endTouch( actorB );
			actorB.endTouch( actorA );
		}
	}
	
	@Override
	public void preSolve( Contact contact, Manifold oldManifold ){
		
	}
	
	@Override
	public void postSolve( Contact contact, ContactImpulse impulse ){
		
	}
}
