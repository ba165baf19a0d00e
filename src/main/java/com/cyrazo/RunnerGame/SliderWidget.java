/*
 * Pages a row or column of children by touch. Each child added through addActor gets a slot of
 * SLIDER_WIDTH or SLIDER_HEIGHT divided by countInScreen, the group grows by one slot, and all
 * children are packed edge to edge. A drag of up to JUSTIFY_DISTANCE moves the group with the
 * finger within clamp limits and is undone on release; a longer drag starts a 0.4 s MoveTo of one
 * screen (800 or 480). mIsMove shuts out touch until MoveCompleted sees the group arrive and steps
 * mCurrentShowFirstID, and when idle, draw keeps that child at the start of the view.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;

import java.util.Vector;

public class SliderWidget extends Group
{

	public float SLIDER_WIDTH;
	public float SLIDER_HEIGHT;
	public final int ADJUST_DISTANCE = 15;
	/**
	 * Drag length beyond which a page move starts, and also the upper clamp for the group's x (or
	 * y) near the first page.
	 */
	public final int JUSTIFY_DISTANCE = 150;

	private final String TAG = "SliderWidget";
	private MoveCompleted mMoveListener;

	protected final LinearGroupLayout layout;
	/**
	 * Paged children in add order, indexed by mCurrentShowFirstID; actors added through
	 * OriginAddActor are not in it.
	 */
	public Vector<Actor> mActor;
	/**
	 * Group position at touch-down, which is the target of RecoverPosition and the base of the
	 * page target.
	 */
	protected float mOrginalActorX;
	protected float mOrginalActorY;

	protected float mTouchDownX;
	protected float mTouchDownY;

	/**
	 * Last finger coordinate on the layout axis, so each drag event moves the group by the delta
	 * since the previous one.
	 */
	protected float mMove;
	protected float mMoveDistance;
	protected float mDistance;

	protected int mCurrentShowFirstID;

	public int mCountInScreen;
	/**
	 * Slot size per child along the layout axis, for example 800 / 4 = 200 horizontally.
	 */
	public float mRejustGap;

	protected boolean mIsPageMoved;
	protected boolean mIsTouchDown;
	protected boolean mIsTouchDragged;
	public boolean mIsMove;

	public enum LinearGroupLayout
	{
		Vertical, Horizontal
	}

	public SliderWidget(String name, float width, float height, LinearGroupLayout layout,
			int countInScreen)
	{
		super(name);
		this.width = width;
		this.height = height;
		this.originX = width / 2;
		this.originY = height / 2;
		this.layout = layout;
		mActor = new Vector<Actor>(1);
		this.mCountInScreen = countInScreen;
		this.SLIDER_WIDTH = 800.0f;
		this.SLIDER_HEIGHT = 480.0f;

		if (layout == LinearGroupLayout.Horizontal)
		{
			this.width = 0;
			mRejustGap = SLIDER_WIDTH / mCountInScreen;
		} else
		{
			this.height = 0;
			mRejustGap = SLIDER_HEIGHT / mCountInScreen;
		}
		this.mMoveListener = new MoveCompleted();

		this.mIsPageMoved = false;
		this.mIsTouchDragged = false;
		this.mIsMove = false;
		this.mCurrentShowFirstID = 0;
	}

	/**
	 * Adds a child with no slot sizing, no growth of the group and no entry in mActor, though
	 * later layout calls still place it among the other children.
	 */
	public void OriginAddActor(Actor actor)
	{
		super.addActor(actor);
	}

	public void addActor(Actor actor)
	{
		super.addActor(actor);
		if (layout == LinearGroupLayout.Horizontal)
		{
			actor.width = mRejustGap;
			actor.height = this.height;
			this.width += mRejustGap;
			layout(0);
		} else
		{

			actor.height = mRejustGap;
			actor.width = this.width;
			this.height += mRejustGap;
			// Vertical children stack downward from the top. With a slot of 120, three children
			// leave a height of 360 and sit at y=240, 120 and 0.
			float initial_y = this.height - actor.height;
			layout(initial_y);

		}

		mActor.addElement(actor);

	}

	@Override
	public void removeActor(Actor actor)
	{
		super.removeActor(actor);
		// A paged child also gives up its slot, and the first shown index stays within the rest.
		if (mActor.remove(actor))
		{
			if (layout == LinearGroupLayout.Horizontal)
				this.width -= mRejustGap;
			else
				this.height -= mRejustGap;
			// For example, five children at index 4 with one removed gives index 3. With none
			// left, min gives -1 and max raises it to 0.
			mCurrentShowFirstID = Math.max(0, Math.min(mCurrentShowFirstID, mActor.size() - 1));
		}
		// The remaining children are repacked from the left, or from the top slot down.
		layout(layout == LinearGroupLayout.Horizontal ? 0 : this.height - mRejustGap);
	}

	/**
	 * Places every Group child, including ones from OriginAddActor, end to end by each child's own
	 * width or height. It starts at fisrtImageP and goes right or down.
	 */
	protected void layout(float fisrtImageP)
	{
		int len = this.getActors().size();

		float tx = 0;
		float ty = 0;

		if (layout == LinearGroupLayout.Horizontal)
		{
			tx = fisrtImageP;
			ty = 0;

		} else
		{
			ty = fisrtImageP;
			tx = 0;
		}

		for (int i = 0; i < len; i++)
		{
			Actor it = this.getActors().get(i);
			it.x = tx;
			it.y = ty;
			if (layout == LinearGroupLayout.Horizontal)
				tx += it.width;
			else
				ty -= it.height;
		}
	}

	@Override
	public boolean touchDown(float x, float y, int pointer)
	{
		// The touch is refused while a drag flag or a page animation is active; mIsTouchDragged is
		// only cleared in touchUp.
		if (this.mIsTouchDragged)
			return false;
		if (this.mIsMove)
			return false;
		boolean handled = super.touchDown(x, y, pointer);
		Log.i(TAG, "touchDown x=" + x + ",y=" + y);
		if (layout == LinearGroupLayout.Horizontal)
		{
			this.mTouchDownX = x;
			this.mMove = mTouchDownX;
		} else
		{
			this.mTouchDownY = y;
			this.mMove = mTouchDownY;
		}

		this.mOrginalActorX = this.x;
		this.mOrginalActorY = this.y;
		this.mIsTouchDown = true;
		return handled;
	}

	public void RecoverPosition()
	{
		this.x = mOrginalActorX;
		this.y = mOrginalActorY;
	}

	/**
	 * Horizontally, with a width of 1600, x is held within -950..150. Vertically, the bottom edge
	 * stops at 330, and y stops at JUSTIFY_DISTANCE when the drag began at y 0..150. A drag that
	 * began above that is held at its start when distance is positive.
	 */
	public void Move(float distance)
	{
		if (layout == LinearGroupLayout.Horizontal)
		{
			this.x += distance;
			if (this.x >= JUSTIFY_DISTANCE)
			{
				this.x = JUSTIFY_DISTANCE;
			} else if (this.x + this.width <= 650.0f)
				this.x = 650.0f - this.width;
		} else
		{
			this.y += distance;

			if (this.y + this.height <= 330.0f)
			{
				this.y = 330.0f - this.height;
			} else if (this.y >= JUSTIFY_DISTANCE && mOrginalActorY >= 0
					&& mOrginalActorY <= JUSTIFY_DISTANCE)
				this.y = JUSTIFY_DISTANCE;
			else if (mOrginalActorY > JUSTIFY_DISTANCE && distance > 0)
				this.y = mOrginalActorY;
		}
	}

	@Override
	public void touchUp(float x, float y, int pointer)
	{
		Log.i(TAG, "touchUp");
		if (this.mIsTouchDown == false)
			return;
		// During a page animation the position is left to MoveTo, and only the flags are cleared.
		if (this.mIsMove == false)
		{

			if (layout == LinearGroupLayout.Horizontal)
			{
				this.mMoveDistance = x - mTouchDownX;
				if (Math.abs(mMoveDistance) <= JUSTIFY_DISTANCE)
				{
					this.RecoverPosition();
				}
			} else
			{
				this.mMoveDistance = y - mTouchDownY;
				// Vertically the group also snaps back when y has fallen to JUSTIFY_DISTANCE -
				// height + mRejustGap or below, or has reached 240 from a start at y 0 or above.
				if (Math.abs(mMoveDistance) <= JUSTIFY_DISTANCE
						|| this.y <= JUSTIFY_DISTANCE - this.height + mRejustGap
						|| (this.y >= 240 && this.mOrginalActorY >= 0))
				{
					this.RecoverPosition();
				}
			}
		}

		this.mIsTouchDragged = false;
		this.mIsPageMoved = false;
		this.mIsTouchDown = false;
	}

	public void MoveAction(Actor target, float x, float y)
	{
		// mIsMove is set before the action starts, so the touch handlers ignore input until
		// MoveCompleted clears it.
		this.mIsMove = true;
		MoveTo mMove = MoveTo.$(x, y, 0.4f);
		mMove.setTarget(target);
		mMove.setCompletionListener(mMoveListener);
		target.action(mMove);
	}

	@Override
	public void touchDragged(float x, float y, int pointer)
	{
		if (!this.mIsTouchDown)
			return;
		if (this.mIsMove)
			return;

		super.touchDragged(x, y, pointer);
		Log.i(TAG, "touchDragged x=" + x + ",y=" + y);
		if (layout == LinearGroupLayout.Horizontal)
		{
			mMoveDistance = x - mMove;
			mDistance = x - mTouchDownX;

			// Until the total travel reaches ADJUST_DISTANCE, the event is dropped without
			// updating mMove, so the first real move applies the whole travel. Down at 100, events
			// at 110 and then 120 move the group by 20.
			if (Math.abs(mDistance) >= ADJUST_DISTANCE)
			{
				this.mIsTouchDragged = true;
			} else
				return;

			Log.i(TAG, "touchDragged--Horizontal:move distance=" + mMoveDistance);
			if (Math.abs(mDistance) > JUSTIFY_DISTANCE)
			{
				// The target is one screen from the touch-down position in the drag's direction:
				// from x 0, a drag of -200 aims at -800.
				float nextX = mOrginalActorX + (mDistance / Math.abs(mDistance)) * 800.0f;
				// A target past a clamp is replaced by the clamp itself. On the first page (x 0),
				// a rightward drag gives 800, so x is set to 150.
				if (nextX >= JUSTIFY_DISTANCE && mDistance > 0)
				{
					this.x = JUSTIFY_DISTANCE;
				}

				else if (nextX + this.width <= 650.0f && mDistance < 0)
				{
					this.x = 650.0f - this.width;
				} else
				{
					// mIsPageMoved limits each gesture to one page animation.
					if (mIsPageMoved == false)
					{
						MoveAction(this, nextX, this.y);
						mIsPageMoved = true;
					}
				}
			} else
				Move(mMoveDistance);
			mMove = x;
		} else
		{
			mMoveDistance = y - mMove;
			mDistance = y - mTouchDownY;
			if (Math.abs(mDistance) >= ADJUST_DISTANCE)
			{
				this.mIsTouchDragged = true;
			} else
				return;
			Log.i(TAG, "touchDragged--vertical:move distance=" + mMoveDistance);
			if (Math.abs(mDistance) > JUSTIFY_DISTANCE)
			{

				float nextY = mOrginalActorY + (mDistance / Math.abs(mDistance)) * 480.0f;
				Log.i(TAG, "current y=" + this.y);
				if (this.height + nextY <= 330.0f && mDistance < 0)
				{
					this.y = 330.0f - this.height;
				} else if (nextY >= JUSTIFY_DISTANCE && mOrginalActorY >= 0
						&& mOrginalActorY <= JUSTIFY_DISTANCE && mDistance > 0)
				{
					this.y = JUSTIFY_DISTANCE;
				} else
				{
					if (mIsPageMoved == false)
					{
						MoveAction(this, this.x, nextY);
						mIsPageMoved = true;
					}
				}
			} else

				this.Move(mMoveDistance);

			mMove = y;
		}
	}

	public void SetPosition(float x, float y)
	{
		this.x = x;
		this.y = y;
	}

	class MoveCompleted implements OnActionCompleted
	{

		@Override
		public void completed(Action action)
		{
			if (layout == LinearGroupLayout.Horizontal)
			{

				// mIsMove is cleared, and the index advanced, only when the group ended one page
				// (800) from where the drag began, to the nearest pixel.
				if (Math.round(Math.abs(x - mOrginalActorX)) == 800)
				{
					// A drag to the left shows the next page, so a negative drag adds mCountInScreen
					// and a positive one subtracts it, clamped to 0..size-1. With 4 per screen,
					// index 4 becomes 8 or 0.
					mCurrentShowFirstID += (mDistance > 0) ? -1 * mCountInScreen
							: 1 * mCountInScreen;
					if (mCurrentShowFirstID < 0)
						mCurrentShowFirstID = 0;
					if (mCurrentShowFirstID >= mActor.size())
						mCurrentShowFirstID = mActor.size() - 1;

					mIsMove = false;
					Log.i(TAG, "move completed");
				}

			} else
			{

				// Vertically, a positive drag adds mCountInScreen instead, the opposite of the
				// horizontal case.
				if (Math.round(Math.abs(y - mOrginalActorY)) == 480)
				{
					mCurrentShowFirstID += (mDistance > 0) ? 1 * mCountInScreen
							: -1 * mCountInScreen;
					if (mCurrentShowFirstID < 0)
						mCurrentShowFirstID = 0;
					if (mCurrentShowFirstID >= mActor.size())
						mCurrentShowFirstID = mActor.size() - 1;

					mIsMove = false;
					Log.i(TAG, "move completed");
				}

			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha)
	{

		if (layout == LinearGroupLayout.Horizontal)
		{
			if (this.mIsMove == false && this.mIsTouchDown == false)
			{
				// When idle, the group is snapped each frame so the first shown child sits at x 0;
				// a child at x 800 puts the group at -800. This needs at least one child in
				// mActor.
				if (this.x + mActor.get(mCurrentShowFirstID).x != 0.0f)
				{
					this.x = -mActor.get(mCurrentShowFirstID).x;
				}
			}
		} else
		{
			if (this.mIsMove == false && this.mIsTouchDown == false)
			{
				if (this.y + mActor.get(mCurrentShowFirstID).y != 480.0f - mRejustGap)
				{
					// Vertically, the first shown child's slot is put at the top of the 480 view:
					// a slot of 120 and a child y of 240 give a group y of 120.
					this.y = 480.0f - mRejustGap - mActor.get(mCurrentShowFirstID).y;
				}
			}
		}

		super.draw(batch, parentAlpha);

	}

	public void OriginDraw(SpriteBatch batch, float parentAlpha)
	{
		super.draw(batch, parentAlpha);
	}

}
