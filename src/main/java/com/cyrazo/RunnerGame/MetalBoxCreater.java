/*
 * Spawns a MetalBox under the creator's parent at the creator's position and activates it before
 * returning it; createActorCreater returns a new creator of the same kind.
 */
package com.cyrazo.RunnerGame;

public class MetalBoxCreater extends ActorCreater {
    public MetalBoxCreater(int type) {
        super(type);
    }

    @Override
    public Actor create() {
        MetalBox box = new MetalBox(ActorFactory.ACTOR_METALBOX);
        box.parent(parent());
        box.setPosition(getPosition());
        box.onActive();

        return box;
    }

    @Override
    public ActorCreater createActorCreater() {
        return new MetalBoxCreater(ActorFactory.ACTOR_ACTOR_CREATER);
    }

}
