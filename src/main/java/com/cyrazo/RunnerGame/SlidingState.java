/*
 * Player state "sliding" that gives the player a zero-friction physics fixture shaped from the
 * animation's bounds and returns to "run" after 12 units of travel in x. initialize builds the
 * animation and FixtureDef once, at construction. onEnter records the start x and replaces the
 * owner's fixture with one made from that definition, and onLeave destroys it again.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

public class SlidingState extends State
{
  static final String STATE_NAME = "sliding";
  private float startPos;
  final float SLIDING_DISTANCE = 12;
  static final String ANIMATION_FILE = "sliding.anim";

  public SlidingState(Player owner)
  {
    super(owner);
    stateName(STATE_NAME);
    initialize();
  }

  public void startSliding(float pos)
  {
    startPos = pos;
  }

  /**
   * The result is signed, so leftward motion gives a negative value and only travel in +x can
   * reach SLIDING_DISTANCE. A start of 3 and a current x of 15 give 12, which switches to run.
   */
  public float slidingDistance(float now)
  {
    return now -startPos;
  }

  public static void registerSelf(Player owner)
  {
    owner.registerState(STATE_NAME, new SlidingState(owner));
  }

  public void initialize()
  {
    Animation anim = new Animation();
    anim.create(animFile(), true);
    owner().addAnimation(stateName(), anim);

    PolygonShape shape = new PolygonShape();
    Vector2[] bounds = anim.getBounds();
    shape.set(bounds);

    FixtureDef fixtureDef = new FixtureDef();
    fixtureDef.shape = shape;
    fixtureDef.friction = 0f;
    fixtureDef.restitution = 0.0f;
    fixtureDef.density = 1.0f;
    setAnimation(anim);
    fixtureDef(fixtureDef);
  }

  public void onEnter()
  {
    super.onEnter();
    owner().play(stateName());
    startSliding(owner().getPosition().x);
    owner().destroyFixture();
    fixture(owner().createFixture(fixtureDef()));
    owner().unstablePostion();
  }
  public void onLeave()
  {
    owner().destroyFixture();
  }
  public void tick(float delta)
  {
    float now = owner().getPosition().x;
    if (slidingDistance(now) >= SLIDING_DISTANCE)
      gotoState("run");
  }

  public String animFile()
  {
    return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
  }
}
