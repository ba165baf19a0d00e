/*
 * Base for the per-type prototypes that ActorFactory keeps. create and createActorCreater return
 * null here and are meant to be overridden. onLoad reads integer x and y and scales them.
 */
package com.cyrazo.RunnerGame;

import java.io.DataInputStream;

public class ActorCreater extends Actor {

	public ActorCreater(int type) {
		super(type);
		
	}
	
	public Actor create()
	{
		return null;
	}
	
	public ActorCreater createActorCreater()
	{
		return null;
	}
	
	public void onLoad(DataInputStream reader)
	{
		super.onLoad(reader);
		
		try
		{
			int x = reader.readInt();
			int y = reader.readInt();
			
			float posx = x * GameWorld.SCALE;
			// y is measured down from the world height, so a stored y of 0 maps to
			// getWorldHeight().
			float posy = GameWorld.instance().getWorldHeight() - y * GameWorld.SCALE;
			this.setPosition(posx, posy);
		}
		catch(Exception ex){ }
	}

}
