/*
 * Provides a static metal box obstacle. onLoad reads its map position. onActive builds a static
 * Box2D body shaped by its animation's bounds and starts that animation. beginTouch sends the
 * player into backFall when it hits the box from either side. The position must be set before
 * onActive, since the body is created at it.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import java.io.DataInputStream;

public class MetalBox extends Actor {

    /**
     * Animation file whose bounds also give the body's collision shape.
     */
    final String ANIMATION_NOMAL = "maps/Props/MetalBox.anim";

    private AnimSet animSet;
    private AnimationComponent animComponent;

    public MetalBox(int type) {
        super(type);

    }

    @Override
    public void beginTouch(Actor actor) {
        if (actor instanceof Player) {
            Player player = (Player) actor;
            //if the player hits the box from the side, it falls backwards
            int orientation = getContactOrientation(this, player, player.getVelocity());
            // Only side contacts trigger the fall. Any other contact leaves the player's
            // state alone.
            if (orientation == CONTACT_LEFT || orientation == CONTACT_RIGHT) {
                player.gotoState("backFall");
            }

        }
    }

    @Override
    public void onActive() {
        Animation animation = new Animation();
        animation.create(ANIMATION_NOMAL, true);

        //create normal body!
        Body body = parent().createBody(BodyDef.BodyType.StaticBody, getPosition().x, getPosition().y);
        PolygonShape shape = new PolygonShape();
        Vector2[] bounds = animation.getBounds();
        shape.set(bounds);
        // This expects at least three bound points, with bounds[0]→bounds[2] spanning x and
        // bounds[0]→bounds[1] spanning y.
        setBounds(bounds[0].x, bounds[2].x, bounds[0].y, bounds[1].y);

        FixtureDef fixtureDef = new FixtureDef();
        fixtureDef.shape = shape;
        // Contacts get no friction and no bounce; density has no effect on a static body's mass.
        fixtureDef.friction = 0;

        fixtureDef.density = 1;
        fixtureDef.restitution = 0;

        Fixture fixture = body.createFixture(fixtureDef);
        // Box2D copies the shape into the fixture, so the shape can be disposed here.
        shape.dispose();

        setBody(body);

        animSet = new AnimSet();
        animSet.addAnimation("normal", animation);

        animComponent = new AnimationComponent(this);
        animComponent.setAnimSet(animSet);

        addComponent(animComponent);

        animSet.play("normal");
        // The user data lets code holding this fixture find the box it belongs to.
        fixture.setUserData(this);
    }

    @Override
    public void onLoad(DataInputStream stream) {
        super.onLoad(stream);

        try {
            // Two ints are read and scaled by 0.02, with y counted down from the world's top: x
            // 500 gives 10, and y 100 in a world 20 high gives 20 - 2 = 18. A read error leaves
            // the position unchanged.
            float x = stream.readInt() * 0.02F;
            float y = GameWorld.instance().getWorldHeight() - stream.readInt() * 0.02F;
            setPosition(x, y);
        } catch (Exception e) {
        }
    }
}
