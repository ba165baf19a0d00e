/*
 * Group that places each added actor after the previous one, in a row from the left or a column
 * from the top down, with an optional gap. Positions are fixed when an actor is added, so removing
 * one does not move the others.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.scenes.scene2d.Group;

public class LinearGroup extends Group {
	public enum LinearGroupLayout{Vertical,Horizontal};
	protected final LinearGroupLayout layout;
	protected float mGap;
	protected float mCurrentAddY;
	protected float mCurrentAddX;
	public LinearGroup(String name, float width, float height,LinearGroupLayout layout){
		super(name);
		this.layout = layout;
		this.height = height;
		mGap = 0;
		if(layout == LinearGroupLayout.Vertical){
			mCurrentAddY = this.height;
			mCurrentAddX = 0;
		}else {
			mCurrentAddY = 0;
			mCurrentAddX = 0;		
		}
	}
	
	public void setGap(int gap){
		mGap = gap;
	}
	
	@Override
	public void addActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		super.addActor(actor);
		if (layout == LinearGroupLayout.Horizontal){
			actor.x = mCurrentAddX;
			actor.y = mCurrentAddY;
			mCurrentAddX += actor.width + mGap;
		} else {
			actor.x = mCurrentAddX;
			// A column starts at the group height and moves down: with height 300 and gap 10, a
			// 50-high actor goes to y = 240, which becomes the next cursor.
			actor.y = mCurrentAddY - actor.height - mGap;
			mCurrentAddY = actor.y;
		}
	}
	/*
	 * Set the distance of the actors;
	 */
	public void SetGap(int gap) {
		mGap = gap;
	}
	
	@Override
	public void removeActor(com.badlogic.gdx.scenes.scene2d.Actor actor) {
		super.removeActor(actor);
	}
}
