/*
 * A collectible coin. onLoad reads its position, and onActive builds a kinematic sensor body
 * shaped from the normal animation's bounds, along with the normal and disappear animations. A
 * player touch plays the disappear animation, awards 50 points, gives the body an upward velocity
 * of 10 and plays a sound. When the non-looping disappear animation ends, the next tick destroys
 * the body and removes the actor; until then, tick copies the body position onto the actor.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.DataInputStream;

/**
 * @Comment 游戏中加分的金币
 */
public class Coin extends Actor {
	final String ANIMATION_NOMAL = "maps/Props/coin.anim";
	final String ANIMATION_DISAPPEAR = "maps/Props/coinDisappear.anim";
	final int SCORE = 50;
	
	private boolean pendingKill;
	
	private AnimationComponent animComponent;
	private AnimSet animSet;
	
	public Coin( int type ){
		super( type );
		pendingKill = false;
	}
		
	@Override
	public void onLoad( DataInputStream reader ){
		super.onLoad( reader );
		try{
			// Reads two ints in map units and scales them. y is flipped against the world height:
			// with a world height of 48 and SCALE 0.1, a raw y of 100 gives 38. Any read failure
			// leaves the position unchanged.
			float x = reader.readInt()*GameWorld.SCALE;
			float y = GameWorld.instance().getWorldHeight()-reader.readInt()*GameWorld.SCALE;
			setPosition( x, y );
		}catch( Exception e ){}
	}
	
	@Override
	public void onActive(){
		Animation animation = new Animation();
		animation.create( ANIMATION_NOMAL, true );
		Body body = parent().createBody( BodyDef.BodyType.KinematicBody, getPosition().x,getPosition().y);
		PolygonShape shape = new PolygonShape();
		Vector2[] bounds = animation.getBounds();
		shape.set(bounds);
		// Each size is the larger magnitude of two bound corners; for example, x values of -8 and
		// 6 give a width of 8.
		float left = Math.abs( bounds[0].x );
		float right = Math.abs( bounds[2].x );
		float top =Math.abs( bounds[0].y );
		float bottom = Math.abs( bounds[1].y );
		setSize( left > right ? left : right, top > bottom ? top : bottom );
		FixtureDef fixtureDef = new FixtureDef();
		fixtureDef.shape = shape;
		// As a sensor, the fixture reports contacts without pushing the player back.
		fixtureDef.isSensor = true;
		fixtureDef.friction = 0.0f;
		fixtureDef.density = 1.0f;
		fixtureDef.restitution = 0.0f;		
		Fixture fixture = body.createFixture( fixtureDef );		
		shape.dispose();
		setBody( body );
		
		Animation animDisappear = new Animation();
		animDisappear.create( ANIMATION_DISAPPEAR, true  );
		animDisappear.loop( false );
		animDisappear.addCompleteListener( new Animation.AnimationCompleteListener() {
			@Override
			public void onAnimationEnd( Animation anim ){
				// The removal is only flagged here and carried out in the next tick.
				pendingKill = true;
			}
		} );
		
		animSet = new AnimSet();
		animSet.addAnimation( "normal", animation );
		animSet.addAnimation( "disappear", animDisappear );
	
		
		animComponent = new AnimationComponent( this );
		animComponent.setAnimSet( animSet );
		
		addComponent( animComponent );
		
		animSet.play( "normal" );
		// Setting the user data to this coin lets ContactProcesser find the coin and call its
		// beginTouch.
		fixture.setUserData( this );
	}
	
	public void beginTouch( Actor other ){
		if ( other instanceof  Player ){
			Player player = (Player)other;			
			if ( player != null ){
				animSet.play( "disappear" );
				player.onGetScore( SCORE );
				getBody().setLinearVelocity(  new Vector2(0,10) );		
				Media.playSound( Media.mCoinSound );
			}	
		}
	}
	
	@Override	
	public void render( Camera camera, SpriteBatch spriteBatch ){	
		super.render( camera, spriteBatch );
	}
		
	@Override
	public void tick( float deltaTime ){	
		super.tick( deltaTime );
		if ( pendingKill ){
			parent().destroyBody( getBody() );
			parent().removeActor( this );
		}else
			setPosition( new PointF( getBody().getPosition().x, getBody().getPosition().y ) );
	}
}
