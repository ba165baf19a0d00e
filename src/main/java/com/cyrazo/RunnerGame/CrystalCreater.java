/*
 * Spawner that builds a Crystal at its own position and parent and activates it at once;
 * createActorCreater returns a fresh creator of the same kind.
 */
package com.cyrazo.RunnerGame;

public class CrystalCreater extends ActorCreater {
	public CrystalCreater(int ID){
		super(ID);
	}
	@Override
	public Actor create() {
		Crystal crystal=new Crystal(ActorFactory.ACTOR_CRYSTAL);
		crystal.parent(parent());
		crystal.setPosition(getPosition());
		crystal.onActive();
		return crystal;
	}
	@Override
	public ActorCreater createActorCreater() {
		return new CrystalCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}
}
