/*
 * Supplies Sling instances: create gives the sling this creator's parent and position, then runs
 * onActive so its body exists before it is returned.
 */
package com.cyrazo.RunnerGame;

public class SlingCreater extends ActorCreater {

	public SlingCreater(int id) {
		super(id);
	}

	@Override
	public Actor create() {
		Sling sling = new Sling(ActorFactory.ACTOR_SLING);
		sling.parent(parent());
		sling.setPosition(getPosition());
		sling.onActive();
		return sling;
	}

	@Override
	public ActorCreater createActorCreater() {
		return new SlingCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}
	
}
