/*
 * Spawns wood boxes: create builds a WoodBox with this creater's parent and position and activates
 * it, and createActorCreater returns a fresh WoodBoxCreater.
 */
package com.cyrazo.RunnerGame;

public class WoodBoxCreater extends ActorCreater {

	public WoodBoxCreater(int id) {
		super(id);
	}

	@Override
	public Actor create() {
		WoodBox woodBox = new WoodBox(ActorFactory.ACTOR_WOODBOX);
		woodBox.parent(parent());
		woodBox.setPosition(getPosition());
		woodBox.onActive();
		return woodBox;
	}

	@Override
	public ActorCreater createActorCreater() {
		return new WoodBoxCreater(ActorFactory.ACTOR_ACTOR_CREATER);
	}
}
