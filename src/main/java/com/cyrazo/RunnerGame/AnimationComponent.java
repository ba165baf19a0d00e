/*
 * Component that ticks and draws an AnimSet for its owning actor. It converts the owner's world
 * position to screen coordinates through the camera, then multiplies by GameWorld.INV_SCALE. With
 * no AnimSet assigned, tick and render do nothing; the flip flag is passed to every render call.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class AnimationComponent extends Component {

	protected AnimSet animSet;
	protected boolean flip = false;
	
	public AnimationComponent(Actor owner) {
		super(owner);	
	}
	
	public void setAnimSet(AnimSet animSet)
	{
		this.animSet = animSet;
	}

	public void flip(boolean flip)
	{
		this.flip = flip;
	}
	
	public void tick(float deltaTime)
	{
		if(animSet != null) animSet.tick(deltaTime);
	}
	
	public void render(Camera camera, SpriteBatch batch)
	{
		if(animSet != null)
		{
			animSet.render(camera.getScreenPosX(owner.getPosition().x) * GameWorld.INV_SCALE, 
					camera.getScreenPosY(owner.getPosition().y) * GameWorld.INV_SCALE, owner.getAngle(),
					batch, flip);
		}
	}

}
