/*
 * Reads an action region's description from a level stream and then builds ActionRegion actors
 * from it. onLoad takes the position from the base class, then a size in source units scaled by
 * GameWorld.SCALE, then a count-prefixed list of length-prefixed strings. create copies the level,
 * position, size and actions into a new ActionRegion and activates its physics body.
 */
package com.cyrazo.RunnerGame;

import java.io.DataInputStream;
import java.util.Vector;

public class ActionRegionCreater extends ActorCreater{

	private Vector<String> actions = new Vector<String>();
	
	public ActionRegionCreater(int type) {
		super(type);
	}
	
	public Actor create()
	{
		Actor actor = new ActionRegion(ActorFactory.ACTOR_ACTION_REGION);
		actor.parent(parent());
		// setPosition(PointF) stores the reference, so the new region shares this creater's PointF
		// object rather than a copy.
		actor.setPosition(getPosition());
		actor.setSize(getWidth(), getHeigth());

		ActionRegion actionRegion = (ActionRegion)actor;
		for(int i = 0; i < actions.size(); i++)
		{
			actionRegion.addAction(actions.elementAt(i));
		}
		
		actionRegion.onActive();
		
		return actor;
	}
	
	public ActorCreater createActorCreater()
	{
		// A fresh, empty creater that ActorFactory.createActorCreater hands out so each loaded
		// object gets its own instance.
		return new ActionRegionCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}

	
	public void onLoad(DataInputStream reader)
	{
		super.onLoad(reader);
		
		try
		{
		    
			int scrw = reader.readInt();
			int scrh = reader.readInt();
			float w = scrw * GameWorld.SCALE;
			float h = scrh * GameWorld.SCALE;
			setSize(w, h);
			
			int count = reader.readInt();
			
			for(int i = 0; i < count; i++)
			{
				int strLen = reader.readInt();
				byte[] buff = new  byte[strLen];
				reader.readFully(buff);
				String action = new String(buff);
				actions.add(action);
			}
			
		}catch(Exception ex){}
	}

}
