/*
 * Arranges CheckBox actors in a row and checks one of them by index, like a radio group. Each
 * added box is labelled with its index, and one shared RadioButtonListener parses that label back
 * on click. It then checks just that box through SetSelectedID and passes the index to the
 * SimpleRadioButtonListener if one is set.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

import java.util.Vector;

public class SimpleRadioButton extends Group
{
	private String TAG = "SimpleRadioButton";
	private Vector<CheckBox> mRadioButtonImage;
	private Vector<Image> mBackImage;
	
	private SimpleRadioButtonListener mLogicListener;
	
	/**
	 * Index of the selected box; mCurrentSelected holds the same index as text. The constructor
	 * checks no box, and only SetSelectedID sets isChecked.
	 */
	private int mSeletctedID;
	private int mButtonCount;
	private String mCurrentSelected;
	private RadioButtonListener mListener;
	
	
	public SimpleRadioButton(String name){
		super(name);
		mRadioButtonImage = new Vector<CheckBox>(1);
		this.mSeletctedID = 0;
		mButtonCount = 0;
		this.mCurrentSelected = "1";
		mListener = new RadioButtonListener();
		
	}
	
	public void onTouchDown()
	{
		
	}
	/**
	 * Any ID outside 0..count-1 leaves every box unchecked, since no index matches.
	 */
	public void SetSelectedID(int ID)
	{
		this.mCurrentSelected = ID +""; 
		this.mSeletctedID = ID;
		Log.i(TAG,"SetSelectedID=" + ID);
		for(int i = 0 ; i < this.mRadioButtonImage.size() ; i++)
		{
			if(i != this.mSeletctedID)
			{
				this.mRadioButtonImage.get(i).isChecked = false;
			}else
			{
				this.mRadioButtonImage.get(i).isChecked = true;
			}
		}
		for(int i = 0 ; i < this.mRadioButtonImage.size() ; i++)
			Log.i(TAG,"the element id=" + i + ",stage=" + this.mRadioButtonImage.get(i).isChecked);
	}
	
	public void AddRadioButton(CheckBox.CheckBoxStyle normal, int width, int height)
	{
		// The label is the index, which also equals the box's position in mRadioButtonImage
		// because boxes are only appended. The click listener relies on the label parsing as an
		// integer.
		CheckBox checkBox = new CheckBox(this.mButtonCount + "", normal);
		// Boxes sit side by side from x=0. With width 100 on every call, the third box (index 2)
		// starts at x=200.
		checkBox.x = (this.mButtonCount) * width;
		checkBox.y = 0;
		checkBox.width = width;
		checkBox.height = height;
		checkBox.setClickListener(this.mListener);
		
		this.mRadioButtonImage.addElement(checkBox);
		this.addActor(this.mRadioButtonImage.get(this.mButtonCount++));
		
		Log.i(TAG,"AddRadioButton id=" + checkBox.getText());
	}
	
	public boolean touchDown(float x, float y, int pointer)
	{
		Log.i(TAG,"touchDown name=" + this.name);
		return super.touchDown(x, y, pointer);
		
	}
	
	public void SetSimpleRadioButtonListener(SimpleRadioButtonListener listener)
	{
		this.mLogicListener = listener;
	}
	
	
	class RadioButtonListener implements  ClickListener
	{

		@Override
		public void click(com.badlogic.gdx.scenes.scene2d.Actor actor)
		{
			CheckBox cb = (CheckBox)actor;
			String id = cb.getText();
			int clickID = Integer.parseInt(id);;
			Log.i(TAG,"click name=" + id);
			// Selection is updated before the logic listener runs, so the listener sees the new
			// checked state.
			SetSelectedID(clickID);
			if(mLogicListener != null)
				mLogicListener.Action(clickID);
		}
		
	}
	
	
	public interface SimpleRadioButtonListener
	{
		public void Action(int id);
	}
}
