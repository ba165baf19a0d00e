/*
 * Builds a theme picker: LayOut makes one ImageButton per theme from LevelManager inside a
 * ThreeSlider parked at x = DEFAULT_RESOLUTION_WIDTH, y = 80. onEnter adds the background and the
 * slider, then moveIn slides the slider to x 200 over 0.4 s. Only when that finishes is the slider
 * activated and its middle icon enlarged. Raw touches are converted to stage coordinates and
 * forwarded to the slider when they fall inside it. A tap on the middle icon reaches
 * SliderListener, which selects that theme and opens LevelScreen. The back key slides the slider
 * out and opens MainMenuScreen when that move ends.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.Vector;

public class ThemeScreen extends Screen
{
	private final String TAG = "ThemeScreen";
	private final int SLIDER_WIDTH = 1200;
	private final int SLIDER_ORIGIN_X = 200;
	private ThreeSlider mSlider;
	private SliderListener mListener = new SliderListener();
	private boolean mTouchDown = false;
	private SpriteBatch spriteBatch;
	class SliderListener implements ActionListener
	{
		@Override
		public void Action(String name,int ID, float localX, float localY)
		{
			Log.i(TAG,"currnt selected="+ID);
			
			// ID is the slider's middle index, which equals the theme index because LayOut adds
			// the icons in theme order.
			LevelManager.selectTheme(ID);
			RunnerGame.instance.switchScreen(new LevelScreen());

		}
	}
	
	private Vector<Theme> mTheme;
	public void LoadTheme()
	{
		mTheme = LevelManager.getThemes();
	}
	private Group mGoup;
	public ThemeScreen()
	{
		super("ThemeScreen");
		mGoup = new Group("ThemeScreenGroup");
		LayOut();
		mMoveInListener = new MoveInCompleted();
		mMoveOutListener = new MoveOutCompleted();
		coords = new Vector2();
	}
	private Image mBackGroundImage;
	public void LayOut()
	{
		// SLIDER_WIDTH is the width that ThreeSlider divides into one slot per icon (mRejustGap).
		mSlider = new ThreeSlider("slider",0,320,SLIDER_WIDTH);	
		LoadTheme();
		for(int i=0;i<mTheme.size();i++)
		{
			ImageButton imge = new ImageButton(i+"",i,mTheme.get(i).getIcon());	
			// Centres the icon inside its slot: with a 400-wide slot and a 200-wide icon it sits
			// 100 px in, and vertically it is centred in the slider height of 320.
			imge.SetImagePosition((mSlider.mRejustGap - imge.mButton.region.getRegionWidth())/2, 
					(mSlider.height - imge.mButton.region.getRegionHeight())/2);
			mSlider.SetListener(mListener);
			
			// The button takes the icon height so that ThreeSlider's layout (y = height -
			// actor.height - 20) and its middle-icon hit test use the visible image.
			imge.height = imge.mButton.region.getRegionHeight();
			mSlider.addActor(imge);
		}		
		
		// Starts at the right edge so that moveIn can slide it in from there.
		mSlider.SetPosition(DEFAULT_RESOLUTION_WIDTH, 80);

		Texture BackGroundTexture = ResourceManager.getTexture("maps/ThemeScreenBackGround.png");
		mBackGroundImage = new Image("ThemeScreenBackGround",
				new TextureRegion(BackGroundTexture,0,0,800,480));
		mBackGroundImage.x = 0;
		mBackGroundImage.y = 0;
		mBackGroundImage.width = DEFAULT_RESOLUTION_WIDTH;
		mBackGroundImage.height = DEFAULT_RESOLUTION_HEIGHT;
	}
	@Override
	public void onEnter(Screen preScreen)
	{
		super.onEnter(preScreen);
		addActor(mBackGroundImage);
		mSlider.SetActive(false);
		// mIsMove is raised before the slider is shown so that ThreeSlider.draw does not snap it
		// to its centred position and its touch handlers stay idle during the slide-in.
		mSlider.mIsMove = true;
		addActor(mSlider);
		moveIn();
		Media.playMenuBackMusic();
	}
	private MoveInCompleted mMoveInListener;
	private MoveOutCompleted mMoveOutListener;
	public void moveIn()
	{
		MoveTo mMove = MoveTo.$(SLIDER_ORIGIN_X, 80, 0.4f);
		mMove.setTarget(mSlider);
		mMove.setCompletionListener(mMoveInListener);
		mSlider.action(mMove);
		Media.playSound(Media.mSwitchScreenSound);
	}
	public void moveOut()
	{
		MoveTo mMove = MoveTo.$(DEFAULT_RESOLUTION_WIDTH, 80, 0.4f);
		// Stops any move still running, such as the slide-in, so that it cannot fight this MoveTo
		// over x.
		mSlider.clearActions();
		mMove.setTarget(mSlider);
		mMove.setCompletionListener(mMoveOutListener);
		mSlider.action(mMove);
		Media.playSound(Media.mSwitchScreenSound);
	}
	class MoveInCompleted implements OnActionCompleted
	{
		@Override
		public void completed(Action action) 
		{
			mSlider.mIsMove = false;
			mSlider.SetActive(true);
			mSlider.ScaleActor();
		}
	}
	class MoveOutCompleted implements OnActionCompleted
	{
		@Override
		public void completed(Action action) 
		{
			mSlider.mIsMove = false;
			RunnerGame.instance.switchScreen(new MainMenuScreen());
		}
	}
	@Override
	public void onLeave(Screen nextScreen)
	{
		clear();
		super.onLeave(nextScreen);
	}
	private Vector2 coords;
	@Override
	public boolean touchDown(int x, int y, int pointer, int button)
	{
		toStageCoordinates(x, y, coords);
		Log.i(TAG, "touchDown x="+x+",y="+y);
		Log.i(TAG, "touchDown coords.x="+coords.x+",y="+coords.y);
		// Only presses inside the slider's stage-space rectangle are forwarded. mTouchDown records
		// such a press so that touchUp still reaches the slider if the finger is released outside
		// it. Every touch is claimed by returning true.
		if(coords.x >= mSlider.x 
				&& coords.x <= mSlider.x + mSlider.width
				&& coords.y >= mSlider.y
				&& coords.y <= mSlider.y + mSlider.height)
		{
			findActor("slider").touchDown(coords.x, coords.y, pointer);
			mTouchDown = true;
		}

		return true;
	}
	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{
		boolean handled = super.touchDragged(x, y, pointer);
		Log.i("testsliderControl", "touchDragged x="+x);
		toStageCoordinates(x, y, coords);
		Log.i(TAG, "touchDragged coords.x="+coords.x+",y="+coords.y);
		if(coords.x >= mSlider.x 
				&& coords.x <= mSlider.x + mSlider.width
				&& coords.y >= mSlider.y
				&& coords.y <= mSlider.y + mSlider.height)
		{
			findActor("slider").touchDragged(coords.x, coords.y, pointer);
		}
		return handled;
	}
	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		Log.i("testsliderControl", "touchUp x="+x+",y="+y);
		toStageCoordinates(x, y, coords);
		Log.i(TAG, "touchUp coords.x="+coords.x+",y="+coords.y);
		if(mTouchDown ||(coords.x >= mSlider.x 
				&& coords.x <= mSlider.x + mSlider.width
				&& coords.y >= mSlider.y
				&& coords.y <= mSlider.y + mSlider.height))
		{
			findActor("slider").touchUp(coords.x, coords.y, pointer);
			mTouchDown = false;
		}

		return super.touchUp(x, y, pointer, button);
	}

	@Override
	public boolean keyDown(int keycode)
	{
		if(keycode==KEY_RETURN)//back key
		{
			// Flagging the slider as moving blocks its touch handlers while it slides out.
			mSlider.mIsMove = true;
			moveOut();//back to the main menu
		}
		return super.keyDown(keycode);
	}
}
