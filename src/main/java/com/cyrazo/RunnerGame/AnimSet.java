/*
 * Named collection of animations with one current animation that tick and render forward to. play
 * restarts the named animation from its first frame every time, even if it is already current. An
 * unknown name leaves the current animation unchanged, and before any successful play, tick and
 * render do nothing.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.HashMap;

public class AnimSet
{
		protected Animation currentAnimation;
		protected HashMap<String, Animation> animations;
		
		public AnimSet()
		{
			animations = new HashMap<String, Animation>();
		}
		
		public void addAnimation(String animName, Animation animation)
		{
			// Duplicate names keep the first animation added.
			if(animations.containsKey(animName) == false)
			{
				animations.put(animName, animation);
			}
		}
		
		public void play(String animName)
		{
			Animation anim = animations.get(animName);
			if(anim != null)
			{
				anim.reset();
				currentAnimation = anim;
			}
		}
		
		public void tick(float deltaTime)
		{
			if(currentAnimation != null)
			{
				currentAnimation.tick(deltaTime);
			}
		}
		
		public void render(float x, float y, float angle, SpriteBatch batch)
		{
			render(x, y, angle, batch, false);
		}
		
		public void render(float x, float y, float angle, SpriteBatch batch, boolean flip)
		{
			if(currentAnimation != null)
			{
				currentAnimation.render(x, y, angle, batch, flip);
			}
		}
		
}
