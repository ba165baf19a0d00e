/*
 * Supplies StartPoint actors: create sets parent and position, then calls onActive, which spawns
 * the player right away.
 */
package com.cyrazo.RunnerGame;

public class StartPointCreater extends ActorCreater {

	public StartPointCreater(int id) {
		super(id);
	}

	@Override
	public Actor create() {
		StartPoint startPoint = new StartPoint(ActorFactory.ACTOR_STARTPOINT);
		startPoint.parent(parent());
		startPoint.setPosition(getPosition());
		startPoint.onActive();
		return startPoint;
	}

	@Override
	public ActorCreater createActorCreater() {
		return new StartPointCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}

}
