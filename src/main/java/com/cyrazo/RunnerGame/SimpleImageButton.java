/*
 * Makes an Image actor behave as a push button. touchDown shows a pressed region when one was
 * given and records the touch x. touchDragged marks the press as a drag once the finger moves far
 * enough sideways. touchUp restores the normal region and, unless the press was a drag, calls the
 * ActionListener with the button's name, id and touch point and plays the UI button sound.
 * SetActive(false) makes all three handlers ignore input, with touchDown returning false.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class SimpleImageButton extends Image
{
	private final String TAG = "SimpleImageButton";
	/**
	 * Horizontal travel from the touch-down x at which a press becomes a drag and no longer fires
	 * on release. Down at x=100, a move to 114 keeps it a tap, while a move to 115 or 85 makes it
	 * a drag.
	 */
	private final float ADJUST_DISTANCE = 15.0f;
	private String mName;
	private Texture mTexture_Normal;
	private Texture mTexture_Current;
	private Texture mTexture_Down;
	private ActionListener mListener=null;
	private int mButtonID;
	private float mTouchDownX;
	private boolean mIsDragged;
	/**
	 * Set true by every constructor; while false, all three touch handlers return at once.
	 */
	private boolean mIsActive;
	
	private TextureRegion mRegion_Normal;
	private TextureRegion mRegion_Current;
	private TextureRegion mRegion_Down;
	
	
	public SimpleImageButton(String name, int id)
	{
		super(name);
		
		
		
		this.mName=name;
		this.mButtonID=id;
		
		this.mIsActive=true;
		
		
		
	}
	
	public SimpleImageButton(String name, int id, Texture normalImage)
	{
		super(name,normalImage);
		
		this.mName=name;
		this.mButtonID=id;
		this.mIsDragged=false;
		
		this.mIsActive=true;
	}
	
	public SimpleImageButton(String name, int id, Texture normalImage, Texture downImage)
	{
		super(name,normalImage);
		
		this.mName=name;
		this.mButtonID=id;
		this.mIsDragged=false;
		this.mTexture_Normal=normalImage;
		this.mTexture_Current=normalImage;
		this.mTexture_Down=downImage;
		
		this.mIsActive=true;
		
		// The size comes from the region the superclass constructor built from normalImage; the
		// other constructors leave the size as it is.
		this.width = this.region.getRegionWidth();
		this.height = this.region.getRegionHeight();
		// The regions touchDown and touchUp swap between.
		this.mRegion_Normal = this.region;
		this.mRegion_Current = this.region;
		// The pressed region spans the whole down texture.
		this.mRegion_Down = new TextureRegion(downImage, 0, 0, downImage.getWidth(), downImage.getHeight());
		
	}
	
	
	public SimpleImageButton(String name, int id, TextureRegion normalRegion)
	{
		super(name,normalRegion);
		
		this.mName=name;
		this.mButtonID=id;
		this.mIsDragged=false;
		// With all three stored regions null, touchDown and touchUp never swap the image.
		this.mRegion_Normal=null;
		this.mRegion_Current=null;
		this.mRegion_Down=null;
		
		this.mIsActive=true;
	}
	
	public SimpleImageButton(String name, int id, TextureRegion normalRegion,TextureRegion downRegion)
	{
		super(name,normalRegion);
		
		this.mName=name;
		this.mButtonID=id;
		this.mIsDragged=false;
		this.mRegion_Normal=normalRegion;
		this.mRegion_Current=normalRegion;
		this.mRegion_Down=downRegion;
		
		this.mIsActive=true;
	}
	
	public void SetRectangle(int x, int y, int width, int height)
	{
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		Log.i(TAG,"SetRectangle:x="+this.x + ",y="+this.y + ",width="+this.width+ ",height="+this.height);
	}
	
	public void SetListener(ActionListener listener)
	{
		mListener = listener;
	}
	
	public boolean touchDown(float x, float y, int pointer)
	{
		if(this.mIsActive == false)
			return false;
		// Only the constructors given a down image or region set mRegion_Down, so every other
		// button keeps its image while pressed.
		if(this.mRegion_Down != null)
		{
			this.region=this.mRegion_Down;
		}
		Log.i(TAG,"touchDown:x="+x + ",y="+y  + "pointer="+pointer);
		// The x recorded here is the reference point for touchDragged, and mIsDragged is cleared
		// so each press starts as a tap.
		this.mTouchDownX = x;
		mIsDragged = false;
		return super.touchDown(x, y, pointer);
	}
	
	public void touchUp(float x,float y,int pointer)
	{
		if(this.mIsActive == false)
			return;
		super.touchUp(x, y, pointer);
		
		if(this.mRegion_Normal != null)
		{
			this.region=this.mRegion_Normal;
		}
		
		Log.i(TAG,"current id="+this.mButtonID + "touchUp:x="+x + ",y="+y  + "pointer="+pointer);
		Log.i(TAG,"touchUp name="+this.name);
		// The sound plays on every undragged release, even when no listener is set.
		if(mIsDragged == false)
		{
			if(mListener != null)
				mListener.Action(mName, mButtonID,x,y);
			//play sound
			Media.playSound(Media.mUIButtonSound);
		}
		
	}
	
	@Override
	public void touchDragged(float x, float y, int pointer)
	{
		if(this.mIsActive == false)
			return;
		// Only x is measured, so vertical movement alone never turns a press into a drag.
		float distance=Math.abs(x-this.mTouchDownX);
		if(distance >= ADJUST_DISTANCE)
			mIsDragged = true;

		super.touchDragged(x, y, pointer);
	}
	
	public void SetActive(boolean IsActive)
	{
		mIsActive = IsActive;
	}
	
	
}
