/*
 * Lays theme icons side by side in slots of width mRejustGap and keeps one, mCurrentMiddleID,
 * centred at mStanderX. Presses are accepted only while the slider is active and not animating,
 * and drags under ADJUST_DISTANCE are ignored. Mid-length drags scroll the strip through Move,
 * while longer ones start a single 0.4 s MoveTo of one slot. MoveCompleted then shifts
 * mCurrentMiddleID and re-scales the icons. touchUp snaps back partial drags and fires the
 * listener for a tap on the middle icon. draw recentres the strip when idle and prints
 * passed/total level counts for the middle theme.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actions.ScaleTo;

import java.util.Vector;

public class ThreeSlider extends SliderWidget
{
	private final String TAG = "ThreeSlider";
	
	public final int ADJUST_DISTANCE = 15;
	private float mStanderX;
	
	private Texture mNumber;
	private TextureRegion mSemicolon;
	private final int NUMBER_WIDTH = 35;
	private final int NUMBER_HEIGHT = 34;
	private int mCurrentThemeTotalLevels;
	private int mCurrentThemePassLevels;
	private SpriteBatch sprite;
	public ThreeSlider(String name, float width, float height, float sliderWidth)
	{
		super(name,width, height, LinearGroupLayout.Horizontal,3);
		
		SLIDER_WIDTH = sliderWidth;
		
		if (layout == LinearGroupLayout.Horizontal)
		{//设置slider宽为0，(宽度将自动增大来适应图片宽度)
			this.width = 0;
			mRejustGap = SLIDER_WIDTH/mCountInScreen ;
		} else {
			this.height = 0;
			mRejustGap = SLIDER_HEIGHT/mCountInScreen ;
		}
		mCurrentMiddleID = 0;
		mListener = null;
		mIsActive  = true;
		mIsMove = false;
		mMoveListener = new MoveCompleted();
		// Left edge that centres one slot on an 800-wide view: a 400 slot gives (800 - 400) / 2 =
		// 200.
		mStanderX = (800 - mRejustGap)/2;
		mCurrentThemeTotalLevels = 0;
		mCurrentThemePassLevels = 0;
		mNumber = ResourceManager.getTexture("ui/ThemeNumber.png");
		mSemicolon = new TextureRegion(mNumber,0,0,NUMBER_WIDTH,NUMBER_HEIGHT);
		sprite = new SpriteBatch();
	}
	@Override
	public void addActor(Actor actor)
	{
		// Each icon is stretched to one slot and the strip widens by one slot. mActor keeps the
		// icons in insertion order, which is what mCurrentMiddleID indexes.
		super.OriginAddActor(actor);
		actor.width = mRejustGap;
		width += mRejustGap;
		layout(0);
		mActor.addElement(actor);
	}
	@Override
	protected void layout(float f)
	{
		int len = this.getActors().size();
		float x = f;//actor横坐标
		for (int i = 0; i < len; i++)
		{
			Actor actor = this.getActors().get(i);
			actor.x = x;
			// Icons sit 20 px below the top: in a 320-high slider a 200-high icon gets y = 100.
			actor.y = height - actor.height - 20;
			x += actor.width;
		}
	}		
	
	@Override
	public boolean touchDown(float x, float y, int pointer)
	{//此时的坐标是父容器的坐标
		if(!mIsActive)
			return false;
		if(mIsMove)
		{
			return false;
		}
		mIsTouchDragged = false;
		return super.touchDown(x, y, pointer);
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
		if(mIsActive)
		{
			Log.i("ThreeSlider", "touchUp");
			if(!mIsMove)
			{
				mDistance = x - mTouchDownX;
				if(Math.abs(mDistance) < JUSTIFY_DISTANCE 
						|| Math.abs(this.x - mOrginalActorX) != mRejustGap)
				{
					this.x = mOrginalActorX;
				}
				ScaleActor();
				// Counts as a tap only when no step was started (mIsPageMoved), the drag stayed within
				// ADJUST_DISTANCE, and the press lands on the middle icon. mListener starts null,
				// so SetListener must be called first.
				if(!mIsPageMoved && !mIsTouchDragged && JustifyArea(x, y))
				{
					mListener.Action(super.name, mCurrentMiddleID, x, y);
				}
				Media.playSound(Media.mUIButtonSound);
				Log.i("ThreeSlider", "touchUp aciton");
			}
			// Cleared on every release, including one during a step, so that MoveCompleted sees
			// mIsTouchDragged false and enlarges the new middle icon.
			mIsTouchDragged = false;
			mIsPageMoved = false;
			mIsTouchDown = false;
		}
		return;
	}
	//点击后的监听响应
	private ActionListener mListener;
	protected boolean mIsActive;
	public boolean mIsMove;//是否正在移动中
	private int mCurrentMiddleID;
	//是否选中面板：落到按钮区域
	public boolean JustifyArea(float x, float y)
	{
		Vector2 point = new Vector2(x,y);
		toLocalCoordinates(point);
		Log.i(TAG, "x="+point.x+",y"+point.y);
		Log.i(TAG, "after actor x="+mActor.get(mCurrentMiddleID).x
				+",y="+mActor.get(mCurrentMiddleID).y
				+",width="+mActor.get(mCurrentMiddleID).width
				+",height="+mActor.get(mCurrentMiddleID).height
				);
		if((point.x >= mActor.get(mCurrentMiddleID).x 
					&& point.x <= mActor.get(mCurrentMiddleID).x + mActor.get(mCurrentMiddleID).width
					&& point.y >= mActor.get(mCurrentMiddleID).y
					&& point.y <= mActor.get(mCurrentMiddleID).y + mActor.get(mCurrentMiddleID).height)
			)
		{
			Log.i(TAG, "in the area");
			return true;
		}
		return false;
		
	}
	public void SetActive(boolean IsActive)
	{
		mIsActive = IsActive;
	}
	private ThreeSlider.MoveCompleted mMoveListener ;
	@Override
	public void touchDragged(float x, float y, int pointer)
	{//移动距离要考虑父容器自身的移动
		if(mIsActive && mIsTouchDown)
		{
			if(mIsMove)
			{
				return;
			}
			Log.i("ThreeSlider", "touchDragged x="+x+",y="+y);
			// mMoveDistance is the step since the previous drag event, because mMove holds the
			// last x. mDistance is the total since the press.
			mMoveDistance = x - mMove;
			mDistance = x - mTouchDownX;
			if(Math.abs(mDistance) <= ADJUST_DISTANCE)
			{
				return;
			}
			mIsTouchDragged = true;
			DismissScale();
			Log.i(TAG, "touchDragged--Horizontal:move distance="+mDistance);
			// Beyond 150 px the strip takes one animated step of one slot in the drag direction,
			// and mIsPageMoved allows only one step per press. Shorter drags follow the finger.
			if(Math.abs(mDistance) >= JUSTIFY_DISTANCE)
			{
				// One slot from the start in the drag direction: a start of 200, a slot of 400 and
				// a drag of -160 give -200, which brings the next icon to the centre.
				float targetX = mOrginalActorX + mDistance/Math.abs(mDistance)*mRejustGap;
				// At the first icon (strip at or right of mStanderX) a rightward drag is pinned,
				// and at the last icon a leftward drag is pinned, so no step runs past either end.
				if((this.x >= mStanderX
							&& mDistance>0))
				{
					this.x = mStanderX;
				} 
				else if((this.x + width-mRejustGap <= mStanderX
							&& mDistance<0))
				{
					this.x = mStanderX - width + mRejustGap;
				}
				else if(!mIsPageMoved)
				{
					MoveAction(this,targetX, this.y);
					mIsPageMoved = true;
				}
			}
			else
			{
				Move(mMoveDistance);
			}
			mMove = x;
		}
		return;
	}
	@Override
	public void MoveAction(Actor target,float x,float y)
	{
		mIsMove = true;
		MoveTo mMove = MoveTo.$(x, y, 0.4f);
		mMove.setTarget(target);
		mMove.setCompletionListener(mMoveListener);
		target.action(mMove);
	}
	@Override
	public void Move(float distance)
	{
		x += distance;
		// Keeps x between mStanderX - width + mRejustGap and mStanderX: three 400 slots with
		// mStanderX 200 allow x from -800 to 200.
		if(x >= mStanderX)
		{
			x = mStanderX;
		}
		if(x + width-mRejustGap <= mStanderX)
		{
			x = mStanderX - width + mRejustGap;
		}
	}
	public void DismissScale()
	{
		if(mCurrentMiddleID>=0 && mCurrentMiddleID<mActor.size())
		{
			ScaleTo mScaleNormal = ScaleTo.$(1, 1,0.2f);
			mScaleNormal.setTarget(((ImageButton)(mActor.get(mCurrentMiddleID))).mButton);
			((ImageButton)(mActor.get(mCurrentMiddleID))).mButton.action(mScaleNormal);
		}
	}
	public void ScaleActor()
	{
		// The middle button grows to 1.3 over 0.2 s and the rest return to 1 over 0.4 s. Every
		// actor must be an ImageButton for these casts.
		for(int i=0;i<mActor.size();i++)
		{
			if(mCurrentMiddleID == i)
			{
				Log.i(TAG, "before actor x="+mActor.get(i).x
						+",y="+mActor.get(i).y
						+",width="+mActor.get(i).width
						+",height="+mActor.get(i).height
						);
				ScaleTo mScaleLarge = ScaleTo.$(1.3f, 1.3f,0.2f);
				Log.i(TAG, "befor originX="+mActor.get(i).originX+",originY="+mActor.get(i).originY);
				mScaleLarge.setTarget(((ImageButton)(mActor.get(i))).mButton);
				((ImageButton)(mActor.get(i))).mButton.action(mScaleLarge);
			}
			else
			{
				ScaleTo mScaleNormal = ScaleTo.$(1, 1,0.4F);
				mScaleNormal.setTarget(((ImageButton)(mActor.get(i))).mButton);
				((ImageButton)(mActor.get(i))).mButton.action(mScaleNormal);
			}
		}
	}
	public void SetListener(ActionListener listener)
	{
		mListener = listener;
	}
	class MoveCompleted implements OnActionCompleted
	{
		@Override
		public void completed(Action action) 
		{
			// The index changes only when the strip moved exactly one slot. A rightward drag
			// (mDistance > 0) reveals the previous icon, and the result is clamped to the valid
			// range.
			if( Math.abs(x - mOrginalActorX) == mRejustGap)
			{
				mCurrentMiddleID -= (mDistance>0)?1:-1;
				if(mCurrentMiddleID<0)
					mCurrentMiddleID = 0;
				if(mCurrentMiddleID == mActor.size())
				{
					mCurrentMiddleID = mActor.size()-1;
				}
				Log.i("ThreeSlider", "curren middle id="+mCurrentMiddleID);
				mIsMove = false;
				if(!mIsTouchDragged)
				{
					ScaleActor();
				}
				Log.i("ThreeSlider", "move completed");
				Media.playSound(Media.mUIButtonSound);
			}
		}
	}
	@Override
	public void draw(SpriteBatch spriteBatch, float parentAlpha)
	{
		// keep the middle element centred while idle
		if(!mIsMove && !mIsTouchDown && x + mActor.get(mCurrentMiddleID).x != mStanderX)
		{
			x = mStanderX - mActor.get(mCurrentMiddleID).x;
		}
		super.OriginDraw(spriteBatch, parentAlpha);
		if(!mIsMove && !mIsTouchDragged)
		{
			Vector<Level> levels = LevelManager.getThemes().get(mCurrentMiddleID).getLevels();
			mCurrentThemeTotalLevels = levels.size();
			// Counts the unlocked levels of the middle theme. Both counters are zeroed after every
			// frame because this loop adds to them on each draw.
			for(int i=0;i<levels.size();i++)
			{
				if(!levels.get(i).isLock())
				{
					mCurrentThemePassLevels++;
				}
			}
			// Digits come from one row of 35-px cells whose index is the count, so 6 levels
			// selects x 210. Cell 0 holds the separator, so zero passed uses cell 11 at x 385
			// instead.
			TextureRegion number_total = new TextureRegion(mNumber,mCurrentThemeTotalLevels*NUMBER_WIDTH,0,NUMBER_WIDTH,NUMBER_HEIGHT);
			TextureRegion number_passed;
			if(mCurrentThemePassLevels == 0)
			{
				number_passed = new TextureRegion(mNumber,NUMBER_WIDTH*10+NUMBER_WIDTH,0,NUMBER_WIDTH,NUMBER_HEIGHT);
			}
			else
			{
				number_passed = new TextureRegion(mNumber,mCurrentThemePassLevels*NUMBER_WIDTH,0,NUMBER_WIDTH,NUMBER_HEIGHT);
			}
			// A separate batch using the stage's projection matrix draws the counts at fixed x
			// 350, 385 and 420 on the strip's y.
			sprite.begin();
			sprite.setProjectionMatrix(spriteBatch.getProjectionMatrix());
			sprite.draw(number_passed, 350, y, NUMBER_WIDTH, NUMBER_HEIGHT);
			sprite.draw(mSemicolon, 385, y, NUMBER_WIDTH, NUMBER_HEIGHT);
			sprite.draw(number_total, 420, y, NUMBER_WIDTH, NUMBER_HEIGHT);
			sprite.end();
		}
		mCurrentThemeTotalLevels = 0;
		mCurrentThemePassLevels = 0;
	}
}
