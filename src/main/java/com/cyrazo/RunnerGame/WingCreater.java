/*
 * Spawns wing pickups: create builds an activated Wing at this creater's parent and position, and
 * onLoad also loads the wing effect texture.
 */
package com.cyrazo.RunnerGame;

import java.io.DataInputStream;

public class WingCreater extends ActorCreater{

	final String WING_TEXTURE = "Player/effect/wing.png";
	
	public WingCreater(int id) {
		super(id);
	}

	public Actor create() {
		Wing wing = new Wing(ActorFactory.ACTOR_WING);
		// The parent must be set before onActive, because Wing.onActive creates its physics body
		// through parent().
		wing.parent(parent());
		wing.setPosition(getPosition());
		wing.onActive();
		return wing;
	}

	@Override
	public void onLoad(DataInputStream file) {
		super.onLoad(file);
		ResourceManager.loadTexture(WING_TEXTURE);
	}

	@Override
	public ActorCreater createActorCreater() {
		return new WingCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}
}
