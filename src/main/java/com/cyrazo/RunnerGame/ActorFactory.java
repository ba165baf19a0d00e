/*
 * Static registry mapping actor type ids to ActorCreater prototypes. registerActorCreaters stores
 * one prototype per placeable type, each tagged ACTOR_ACTOR_CREATER. createActorCreater asks a
 * prototype for a fresh creater instance, and createActor asks it to build an actor from its
 * current state. Unknown types yield null, and dispose empties the map so registration can run
 * again.
 */
package com.cyrazo.RunnerGame;

import java.util.HashMap;

public class ActorFactory
{
	/**
	 * Ids from 0x1000 are internal kinds; every type registered with a creater below lies above
	 * ACTOR_START_ID.
	 */
	public static final int ACTOR_SPECIAL_ID = 0x1000;
	public static final int ACTOR_ACTOR_CREATER = 0x1001;
	public static final int ACTOR_CAMERA = 0x1002;
	public static final int ACTOR_TILE_RECT = 0x1003;
	public static final int ACTOR_PLAYER = 0x1004;
	
	
	public static final int ACTOR_START_ID = 0x10000;
	public static final int ACTOR_STARTPOINT = 0x10001;
	public static final int ACTOR_COIN = 0x10002;
	public static final int ACTOR_CRYSTAL = 0x10003;
	public static final int ACTOR_WOODBOX = 0x10004;
	public static final int ACTOR_METALBOX = 0x10005;
	public static final int ACTOR_LEVELPASSPOINT = 0x10006;
	public static final int ACTOR_ACTION_REGION = 0x10007;
	public static final int ACTOR_SLING = 0x10008;
	public static final int ACTOR_WING = 0x10009;
	

	static HashMap<Integer, ActorCreater> actorCreaterMap = new HashMap<Integer, ActorCreater>();
	
	
	static public void registerActorCreaters()
	{
		registerActorCreater(ACTOR_STARTPOINT, new StartPointCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_COIN, new CoinCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_CRYSTAL, new CrystalCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_WOODBOX, new WoodBoxCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_METALBOX, new MetalBoxCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_LEVELPASSPOINT, new PassLevelPointCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_ACTION_REGION, new ActionRegionCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_SLING, new SlingCreater(ACTOR_ACTOR_CREATER));
		registerActorCreater(ACTOR_WING, new WingCreater(ACTOR_ACTOR_CREATER));
	}
	
	static public void registerActorCreater(int type, ActorCreater actorCreater)
	{
		if(actorCreater != null)
		{
			Integer key = new Integer(type);
			
			// First registration wins: a later call for a type already present is ignored, and a
			// null creater is dropped.
			if(actorCreaterMap.containsKey(key) == false)
			{
				actorCreaterMap.put(key, actorCreater);
			}
		}
	}
	
	
	static public ActorCreater createActorCreater(int type)
	{
		ActorCreater actorCreater = actorCreaterMap.get(new Integer(type));
		return actorCreater != null ? actorCreater.createActorCreater() :  null;
	}
	
	/**
	 * Builds from the shared registered prototype, so the result reflects whatever state was last
	 * loaded into that prototype.
	 */
	static public Actor createActor(int type)
	{
		ActorCreater creater = actorCreaterMap.get(new Integer(type));
		return creater != null ? creater.create() : null;
	}
	
	static public void dispose()
	{
		actorCreaterMap.clear();
	}
}
