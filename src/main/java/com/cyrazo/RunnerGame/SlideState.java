/*
 * Player state "slide" that plays its animation on entry and hands the player to the nearest sling
 * actor. When no Sling is found there, it switches the player to the "falling" state. Its
 * animation file is looked up under the current player's folder, and tick does nothing.
 */
package com.cyrazo.RunnerGame;

import android.graphics.PointF;

public class SlideState extends State
{
  static final String STATE_NAME = "slide";
  static final String ANIMATION_FILE = "slide.anim";

  public SlideState(Player owner)
  {
    super(owner);
    stateName(STATE_NAME);
    initialize();
  }

  public static void registerSelf(Player owner)
  {
    owner.registerState(STATE_NAME, new SlideState(owner));
  }

  public void onEnter()
  {
    super.onEnter();

    owner().play(stateName());
    
    PointF position = owner().getPosition();
    Level level = owner().parent();
    Actor actor = level.findNearestActor(position.x, position.y, ActorFactory.ACTOR_SLING);
    if (actor != null && actor instanceof Sling)
    {
      Sling sling = (Sling)actor;
      sling.onAttachPlayer(owner());
    }
    else
      owner().gotoState("falling");
  }

  public void tick(float delta)
  {
  }

  public String animFile()
  {
    return "Player/" + PlayerData.getCurrentPlayer() + "/" + ANIMATION_FILE;
  }
}
