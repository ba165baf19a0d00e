package com.cyrazo.RunnerGame;

public class StartPointCreater extends ActorCreater {

	public StartPointCreater(int id) {
		super(id);
	}

	@Override
	public Actor create() {
		// Activating the StartPoint immediately spawns the player.
		StartPoint startPoint = new StartPoint(65537);
		startPoint.parent(parent());
		startPoint.setPosition(getPosition());
		startPoint.onActive();
		return startPoint;
	}

	@Override
	public ActorCreater createActorCreater() {
		return new StartPointCreater(4097);
	}

}
