/*
 * Vertical slider that tracks one focused item. A tap, meaning a touch-up with no move or drag,
 * focuses every item whose vertical span contains the touch, notifies the listener and plays a
 * button sound. Focusing first shrinks the previous item to normal size and detaches the shared
 * focus image. It then enlarges the new item to 1.2 over 0.4 seconds and centres the focus image
 * on it. All focus changes are skipped while a drag is in progress.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class FourVerticalSlider extends SliderWidget {
	private final String TAG = "FourVerticalSlider";
	
	/**
	 * -1 means nothing is focused yet; the dismiss methods check for it, but scaleActor and
	 * showFocus need a valid index.
	 */
	private int mCurrentFocusID = -1;

	private Image focusImage;
	public FourVerticalSlider(String name, float width, float height,
			LinearGroupLayout layout, int countInScreen) {
		super(name, width, height, layout, countInScreen);
		focusImage = new Image("focus",
				ResourceManager.clothScreen_small_focus);
	}

	private ActionListener mListener = null;

	@Override
	public void touchUp(float x, float y, int pointer) {
		Vector2 point = new Vector2(x, y);
		toLocalCoordinates(point);

		if (!mIsMove && !mIsTouchDragged) {
			for (int i = 0; i < mActor.size(); i++) {
				if (point.y >= (mActor.get(i).y)
						&& point.y <= (mActor.get(i).y + mActor.get(i).height)) {
					focusActor(i);
					if (mListener != null) {
						mListener.Action(mActor.get(i).name, i, x, y);

					}
					Media.playSound(Media.mUIButtonSound);
				}
			}
		}

		super.touchUp(x, y, pointer);

	}

	public void focusActor(int ID) {
		dismissScaleActor();
		dismissFocus();
		mCurrentFocusID = ID;
		scaleActor();
		showFocus();
	}

	public void setFocusActor(int ID) {
		Log.i(TAG,"current Focus Actor ID="+ID);
		Log.i(TAG,"current Focus Actor name="+mActor.get(ID).name);
		// Integer division snaps the first visible index to the start of the page holding the
		// item: with 4 per screen, ID 5 gives 4.
		mCurrentShowFirstID = ID / mCountInScreen * mCountInScreen;
		
		
		dismissFocus();
		dismissScaleActor();
		mCurrentFocusID = ID;
		scaleActor();
		showFocus();
	}

	public void scaleActor() {
		if (!mIsTouchDragged) {
			ScaleTo mScaleLarge = ScaleTo.$(1.2f, 1.2f, 0.4f);
			// With the origin at the centre, the scale grows the item around its middle.
			mActor.get(mCurrentFocusID).originX = mActor.get(mCurrentFocusID).width / 2;
			mActor.get(mCurrentFocusID).originY = mActor.get(mCurrentFocusID).height / 2;
			mScaleLarge.setTarget(mActor.get(mCurrentFocusID));
			mActor.get(mCurrentFocusID).action(mScaleLarge);
		}
	}

	public void dismissScaleActor() {
		if (!mIsTouchDragged && mCurrentFocusID != -1) {
			ScaleTo mScaleNormal = ScaleTo.$(1f, 1f, 0.4f);
			mActor.get(mCurrentFocusID).originX = mActor.get(mCurrentFocusID).width / 2;
			mActor.get(mCurrentFocusID).originY = mActor.get(mCurrentFocusID).height / 2;
			mScaleNormal.setTarget(mActor.get(mCurrentFocusID));
			mActor.get(mCurrentFocusID).action(mScaleNormal);
		}
	}

	public void showFocus() {
		if (!mIsTouchDragged) {
			focusImage.width = focusImage.region.getRegionWidth();
			focusImage.height = focusImage.region.getRegionHeight();
			// Centring can go negative: a 100-wide item with a 120-wide focus image gives x = -10,
			// so the image overhangs both sides.
			focusImage.x = (mActor.get(mCurrentFocusID).width - focusImage.width) / 2;
			focusImage.y = (mActor.get(mCurrentFocusID).height - focusImage.height) / 2;
			((ImageButton) mActor.get(mCurrentFocusID)).addActor(focusImage);
		}
	}

	public void dismissFocus() {
		if (!mIsTouchDragged && mCurrentFocusID != -1 && focusImage != null) {
			((ImageButton) mActor.get(mCurrentFocusID)).removeActor(focusImage);
		}
	}

	public int getFocusActor() {
		return mCurrentFocusID;
	}
	public void setListener(ActionListener l){
		mListener=l;
	}
}
