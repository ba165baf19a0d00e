/*
 * Marks where the player spawns. onLoad reads the position, and onActive creates the player there
 * and registers it with the parent.
 */
package com.cyrazo.RunnerGame;

import java.io.DataInputStream;

public class StartPoint extends Actor {

	public StartPoint(int id) {
		super(id);
	}
	
	@Override
	public void onLoad(DataInputStream in) {
		super.onLoad(in);
		try {
			float x = in.readInt() * GameWorld.SCALE;
			// The map stores y from the top, so it is flipped against the world height. If reading
			// fails, the exception is swallowed and the position stays as it was.
			float y = GameWorld.instance().getWorldHeight() - in.readInt() * GameWorld.SCALE;
			
			setPosition(x, y);
		} catch (Exception ex) {}
	}
	
	@Override
	public void onActive() {
		super.onActive();
		Player player = new Player(ActorFactory.ACTOR_PLAYER);
		player.parent(parent());
		player.setPosition(getPosition().x, getPosition().y);
		// preBeginPlay, then the world's onPlayerCreate, then postBeginPlay; the world sees the
		// player between the two setup phases.
		player.preBeginPlay();
		GameWorld.instance().onPlayerCreate(player);
		player.postBeginPlay();
		player.setStartPoint(this);
		parent().setPlayer(player);
	}
}
