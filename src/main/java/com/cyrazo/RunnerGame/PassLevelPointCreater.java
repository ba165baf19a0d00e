/*
 * Spawns a LevelPassPoint under the creator's parent at the creator's position and activates it
 * before returning it; createActorCreater returns a new creator of the same kind, tagged
 * ACTOR_ACTOR_CREATER.
 */
package com.cyrazo.RunnerGame;

public class PassLevelPointCreater extends ActorCreater {

    public PassLevelPointCreater(int type) {
        super(type);
    }

    @Override
    public Actor create() {
        LevelPassPoint point = new LevelPassPoint(ActorFactory.ACTOR_LEVELPASSPOINT);
        point.parent(parent());
        point.setPosition(getPosition());
        point.onActive();
        return point;
    }

    @Override
    public ActorCreater createActorCreater() {
        return new PassLevelPointCreater(ActorFactory.ACTOR_ACTOR_CREATER);
    }
}
