/*
 * A two-state switch image that draws one of two regions cut from the settings-screen texture and
 * flips on a horizontal drag. touchDown records the press x. touchDragged switches once the drag
 * passes MOVE_DISTANCE and notifies the listener, setting mIsSwitch so touchUp does not report
 * again. touchUp handles gestures that never crossed that distance while dragging. moveSwitch is
 * the one place that changes the picture and the state, and it plays the button sound only on a
 * real change.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class RadioButton extends Image {
	private final String TAG = "RadioButton";
	private final int MOVE_DISTANCE=30;
	private final int ON_IMAGE_X = 1;
	private final int ON_IMAGE_Y = 492;
	private final int IMAGE_WIDTH = 304;
	private final int IMAGE_HEIGHT = 63;
	private final int OFF_X = 305;
	private final int OFF_Y = 492;
	
	private TextureRegion mOnImage;
	private TextureRegion mOffImage;
	private boolean mIsOn;
	private float mTouchX;//点击后用于判断移动点与点击点的水平距离，用于控制单选开关
	private boolean mIsSwitch;
	private int mID;
	
	ActionListener mListener;

	public RadioButton(String name,int id) {
		super(name);
		
		// Both regions share one size and sit side by side in one sheet, so the width and height
		// set below stay valid after moveSwitch swaps the region.
		mOnImage = new TextureRegion(ResourceManager.getTexture("ui/SettingsScreen.png"),
				ON_IMAGE_X,ON_IMAGE_Y,IMAGE_WIDTH,IMAGE_HEIGHT);
		mOffImage = new TextureRegion(ResourceManager.getTexture("ui/SettingsScreen.png"),
				OFF_X,OFF_Y,IMAGE_WIDTH,IMAGE_HEIGHT);
		
		// Starts on, matching the region assigned next; setRadioButtonStage can move it
		// afterwards.
		mIsOn = true;
		region = mOnImage;
		width = region.getRegionWidth();
        height = region.getRegionHeight();
        
        mIsSwitch = false;
        mID = id;
	}
	
	@Override
    public boolean touchDown(float x, float y, int pointer) {
        // 记录按下位置，之后根据拖动距离判断是否切换开关
		mTouchX = x;
		mIsSwitch = false;
		return super.touchDown(x, y, pointer);
    }
	
	public void setRadioButtonStage(boolean value) {
		moveSwitch(value);
	}
	
	public void moveSwitch(boolean isOn)
	{
		// Asking for the current state does nothing, so no sound plays and the region is left as
		// it is.
		if(mIsOn != isOn)
		{
			if(isOn){
				region = mOnImage;
			}else{
				region = mOffImage;
			}
			mIsOn = isOn;

			Media.playSound(Media.mUIButtonSound);	
		}
	}
	
	public void setListener(ActionListener listener)
	{
		mListener = listener;
	}	
	
	@Override
	public void touchDragged(float x, float y, int pointer){
		
		//区分为单击还是拖动
		Log.i(TAG,"touchDragged x=" + x);
		// A leftward drag (negative distance) turns the switch on and a rightward one turns it
		// off; e.g. pressing at 100 and dragging to 65 gives -35, which passes 30, so the switch
		// goes on.
		float mDistance = x - mTouchX;
		if(Math.abs(mDistance) >= MOVE_DISTANCE)
		{
			moveSwitch(mDistance<0);
			
			// Marks the gesture as handled, so touchUp skips its own switch and listener call.
			mIsSwitch = true;

			if(mListener != null)
			{
				mListener.Action(name,mID,x,y);
			}
		}
		super.touchDragged(x,y,pointer);
	}	
	
	@Override
	public void touchUp(float x, float y, int pointer){
		
		Log.i(TAG,"touchUp");
		// A release with no qualifying drag still notifies the listener, even when the switch did
		// not change.
		if(mIsSwitch == false)//此时为单击不是拖动
		{
			float mDistance = x - mTouchX;
			if(Math.abs(mDistance) >= MOVE_DISTANCE)
			{
				moveSwitch(mDistance<0);
			}

			if(mListener != null)
			{
				mListener.Action(name,mID,x,y);
			}
		}
	}	
	
	public boolean getCurrentStage()
	{
		return mIsOn;
	}
	
}
