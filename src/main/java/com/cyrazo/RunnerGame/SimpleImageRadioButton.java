/*
 * Makes an Image actor that flips between a selected and an unselected region on every touch-up,
 * then reports its name and ID to an ActionListener when one is set. The chosen region is only
 * tracked in mCurrentImage and handed out by OnClick and GetCurrentImage; the actor's drawn region
 * is never assigned here. SetSelected sets the state directly without notifying the listener.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class SimpleImageRadioButton extends Image
{
	
	private String TAG = "SimpleImageRadioButton"; 
	boolean mIsSelected;
	
	ActionListener mListener;
	TextureRegion mUnselectedImage;
	TextureRegion mSelectedImage;
	TextureRegion mCurrentImage;
	
	int mID;
	
	public SimpleImageRadioButton(int ID, TextureRegion selected_Image, TextureRegion unselected_Image)
	{
		super("SimpleImageRadioButton");
		this.mIsSelected=false;
		this.mUnselectedImage = unselected_Image;
		this.mSelectedImage = selected_Image;
		this.mCurrentImage = this.mUnselectedImage;
		this.mListener = null;
		this.mID = ID;
		
	}
	
	public SimpleImageRadioButton(String name)
	{
		super("SimpleImageRadioButton");
		
	}
	
	public void SetSelected(boolean isSelected)
	{
		this.mCurrentImage = isSelected ? this.mSelectedImage : this.mUnselectedImage;
		mIsSelected = isSelected;
	}
	
	public boolean IsSelected()
	{
		return mIsSelected;
	}
	
	/**
	 * mIsSelected follows the flip. After the call it is true exactly when the selected region is
	 * now current.
	 */
	public TextureRegion OnClick()
	{
		// Compares references. If both regions are the same object, the current one always equals
		// the selected one, so every click leaves the button unselected.
		mIsSelected = this.mCurrentImage != this.mSelectedImage;
		this.mCurrentImage = mIsSelected ? this.mSelectedImage : this.mUnselectedImage;
		return this.mCurrentImage;
	}
	
	public TextureRegion GetCurrentImage()
	{
		return this.mCurrentImage;
	}
	
	
	public void SetListener(ActionListener listener)
	{
		this.mListener = listener;
	}
	
	public boolean touchDown(float x, float y, int pointer)
	{
		Log.i(TAG,"touchDown");
		return super.touchDown(x, y, pointer);
		
		
	}
	
	public void touchUp(float x, float y, int pointer)
	{
		Log.i(TAG,"touchUp mID=" + this.mID);
		// Flipping before notifying lets the listener read the new state through IsSelected.
		this.OnClick();
		if(this.mListener != null)
			this.mListener.Action(this.name, this.mID, x, y);
		super.touchUp(x, y, pointer);
		
	}
}
