/*
 * Base class for game objects. Each holds a position, size, angle, type id, an optional Box2D body
 * and an ordered list of Component objects. tick and render forward to each component in insertion
 * order, and render skips all of them when the camera reports the actor's area as not visible.
 * Subclasses override the empty hooks onCreate, onLoad and onActive, and the contact callbacks
 * beginTouch and endTouch. getContactOrientation decides which side a contact came from, using the
 * setBounds values as offsets from each actor's position.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;

import java.io.DataInputStream;
import java.util.Vector;

public abstract class  Actor {

	/**
	 * Side codes returned by getContactOrientation; CONTACT_UNKNOWM is the result when no side can
	 * be decided.
	 */
	static final int CONTACT_UNKNOWM = 0;
	static final int CONTACT_LEFT = 1;
	static final int CONTACT_RIGHT = 2;
	static final int CONTACT_TOP = 3;
	static final int CONTACT_BOTTOM = 4;
	
	private Level level;
	private PointF position;
	private float height;
	private float width;
	private float angle;
	private Vector<Component> components;
	
	private int type;
	
	private Body body;
	
	/**
	 * Offsets relative to position: getContactOrientation adds position to the midpoint of
	 * left/right and top/bottom to find a centre, and needs right > left and top > bottom for
	 * positive half-sizes.
	 */
	private float left;
	private float right;
	private float top;
	private float bottom;
	
	public Actor(int type)
	{
		position = new PointF();
		components = new Vector<Component>(2);
		
		setType(type);
		angle = 0.0f;
	}
	
	public void onCreate()
	{
		
	}
	
	public void setBody(Body body)
	{
		this.body = body;
	}
	
	public Body getBody()
	{
		return this.body;
	}
	
	public void parent(Level level)
	{
		this.level = level;
	}
	
	public Level parent()
	{
		return level;
	}
	
	public void beginTouch(Actor actor)
	{
		
	}
	
	public void endTouch(Actor actor)
	{
		
	}
	
	public void setType(int type)
	{
		this.type = type;
	}
	
	public int type()
	{
		return type;
	}
	
	public void setBounds(float left, float right, float top, float bottom)
	{
		this.left = left;
		this.right = right;
		this.top = top;
		this.bottom = bottom;
	}
	
	public float getLeft()
	{
		return left;
	}
	
	public float getRight()
	{
		return right;
	}
	
	public float getTop()
	{
		return top;
	}
	
	public float getBottom()
	{
		return bottom;
	}
	
	
	public void onLoad(DataInputStream reader)
	{
		
	}
	
	public void onActive()
	{
		
	}
	
	public void addComponent(Component component)
	{
		components.add(component);
	}
	
	public void removeComponent(Component component)
	{
		components.remove(component);
	}
	
	public void tick(float deltaTime)
	{
		for(int i = 0; i < components.size(); i++)
		{
			components.elementAt(i).tick(deltaTime);
		}
	}
	
	
	public void render(Camera camera, SpriteBatch batch)
	{
		if(camera.isVisible(this.getPosition().x, this.getPosition().y, width, height))
		{
			for(int i = 0; i < components.size(); i++)
			{
				components.elementAt(i).render(camera, batch);
			}
		}
	}
	
	/**
	 * Only the physics body is released, through the owning level, so parent must be set whenever
	 * a body exists; components are left untouched.
	 */
	public void dispose()
	{
		if(body != null)
		{
			parent().destroyBody(body);
		}
	}
	
	public void setPosition(float x, float y)
	{
		position.set(x, y);
	}
	
	/**
	 * Stores the given object itself, so later setPosition(x, y) calls change that shared PointF
	 * for every holder.
	 */
	public void setPosition(PointF pos)
	{
		this.position = pos;
	}
	
	public void setAngle(float angle)
	{
		this.angle = angle;
	}
	
	public void setSize(float width, float height)
	{
		this.width = width;
		this.height = height;
	}
	
	public PointF getPosition()
	{
		return position;
	}
	
	public float getWidth()
	{
		return this.width;
	}
	
	public float getHeigth()
	{
		return this.height;
	}
	
	public float getAngle()
	{
		return angle;
	}
	
	public void notifyPositionChanged(float x, float y, float angle)
	{
		setPosition(x, y);
		setAngle(angle);
	}
	
	/**
	 * Pure axis motion decides at once: velocity (3, 0) gives CONTACT_LEFT and (0, -2) gives
	 * CONTACT_TOP. Zero velocity falls through to the overlap tests.
	 */
	public int getContactOrientation(Actor A,Actor B, Vector2 velocity)
	{
		int orientation = Actor.CONTACT_UNKNOWM;			
				
		if(velocity.y == 0)
		{
			if(velocity.x > 0) {return Actor.CONTACT_LEFT;}
			else if(velocity.x < 0){return Actor.CONTACT_RIGHT;}
		}
		
		if(velocity.x == 0)
		{
			if(velocity.y > 0){return Actor.CONTACT_BOTTOM;}
			else if(velocity.y < 0){return Actor.CONTACT_TOP;}
		}
		
		PointF centerA = new PointF();
		centerA.x = A.getPosition().x + 0.5f * (A.getLeft() + A.getRight());
		centerA.y = A.getPosition().y + 0.5f * (A.getTop() + A.getBottom());
		float halfWidthA = 0.5f * (A.getRight() - A.getLeft());
		float halfHeightA = 0.5f * (A.getTop() - A.getBottom());
		
		PointF centerB = new PointF();
		centerB.x = B.getPosition().x + 0.5f * (B.getLeft() + B.getRight());
		centerB.y = B.getPosition().y + 0.5f * (B.getTop() + B.getBottom());
		float halfWidthB = 0.5f * (B.getRight() - B.getLeft());
		float halfHeightB = 0.5f * (B.getTop() - B.getBottom());
		
		
		// Boxes already overlapping on x mean a vertical hit, so the sign of velocity.y picks
		// BOTTOM or TOP; overlap on y instead means a side hit chosen by velocity.x.
		if(Math.abs(centerA.x - centerB.x) < (halfWidthA + halfWidthB))
		{
			if(velocity.y > 0 ){orientation = Actor.CONTACT_BOTTOM;}
			else if(velocity.y < 0){orientation = Actor.CONTACT_TOP;}
		}
		else if(Math.abs(centerA.y - centerB.y) < (halfHeightA + halfHeightB))
		{
			if(velocity.x > 0){orientation = Actor.CONTACT_LEFT;}
			else if(velocity.x < 0){orientation = Actor.CONTACT_RIGHT;}
		}
		else
		{
			// With no overlap on either axis, gap divided by speed estimates when each axis
			// closes. For example, gaps 2 and 1 with speeds 4 and 1 give times 0.5 and 1.0; X is
			// smaller, so the sign of velocity.y is used. Equal times leave UNKNOWM.
			float collisionTimeX = (Math.abs(centerA.x - centerB.x) - halfWidthA - halfWidthB) / Math.abs(velocity.x);
			float collisionTimeY = (Math.abs(centerA.y - centerB.y) - halfHeightA - halfHeightB) / Math.abs(velocity.y);
			if(collisionTimeX < collisionTimeY)
			{
				if(velocity.y > 0){orientation = Actor.CONTACT_BOTTOM;}
				else if(velocity.y < 0){orientation = Actor.CONTACT_TOP;}
			}
			else if(collisionTimeX > collisionTimeY)
			{
				if(velocity.x > 0){orientation = Actor.CONTACT_LEFT;}
				else if(velocity.x < 0){orientation = Actor.CONTACT_RIGHT;}
			}
		}
		
		return orientation;
	}
}
