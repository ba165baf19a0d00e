package com.cyrazo.RunnerGame;

public class PassLevelPointCreater extends ActorCreater {

    public PassLevelPointCreater(int type) {
        super(type);
    }

    @Override
    public Actor create() {
        // Parent and position are set before onActive so that the point activates where the
        // creator stands.
        LevelPassPoint point = new LevelPassPoint(65542);
        point.parent(parent());
        point.setPosition(getPosition());
        point.onActive();
        return point;
    }

    @Override
    public ActorCreater createActorCreater() {
        return new PassLevelPointCreater(4097);
    }
}
