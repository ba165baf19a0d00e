/*
 * Shows the selected theme's levels as a grid of buttons over the theme background, with a lock
 * image over locked levels. The constructor must load, lay out and configure in that order, since
 * configuring fills the group that layout creates from the list that loading fetches. Clicking a
 * button selects that level by its index and opens the loading screen; Back returns to theme
 * selection.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.Vector;

public class LevelScreen extends Screen {
	private Image mBackImageBackGround;
	/**
	 * This is the theme's own level list, and each button ID is a position in it, which
	 * selectLevel later uses as the level index.
	 */
	private Vector<Level> mLevel; 

	private MultiGroup mLevelGroup;
	private SliderWidget mSlider;
	private String TAG = "LevelScreen";
	private final int LEVELGROUP_WITH = 600;
	private final int LEVELGROUP_HEIGHT = 300;
	//distance between leveGroup and Screen
	private final int LEVELGROUP_X = 100;
	private final int LEVELGROUP_Y = 50;
	
	private final int SLIDER_MULTI_SCREEN_BUTTON_HEIGHT = 25;
	private final int SLIDER_MULTI_SCREEN_BUTTON_WIDTH = 25;
	private final int SLIDER_HEIGHT = 325;

	private LevelScreenListener mLevelScreenListener;
	private int mMultiGroupCount;

	public LevelScreen() {
		mLevelScreenListener = new LevelScreenListener();
		LoadLevels();
		LayOut();
		ConfigLevels();
		mMultiGroupCount = 0;
	}

	public void LoadLevels() {
		mLevel = LevelManager.getSelectTheme().getLevels();
	}

	public void LayOut() {
		mLevelGroup = new MultiGroup("levelGroup" + mMultiGroupCount, LEVELGROUP_WITH, LEVELGROUP_HEIGHT, 4, 5);
		mLevelGroup.SetPos(LEVELGROUP_X, LEVELGROUP_Y);
		mBackImageBackGround = new Image("LevelScreenBackGround",LevelManager.getSelectTheme().getLevelBackGround());
		mBackImageBackGround.x = 0;
		mBackImageBackGround.y = 0;
		mBackImageBackGround.width = DEFAULT_RESOLUTION_WIDTH;
		mBackImageBackGround.height = DEFAULT_RESOLUTION_HEIGHT;
	}

	public void ConfigLevels() {
		for (int i = 0; i < mLevel.size(); i++) {
			ImageButton leveImage = new ImageButton("levelImage" + i, i, mLevel.get(i).getIcon_Normal(),mLevel.get(i).getIcon_Down());
			mLevelGroup.addActor(leveImage);
			if (mLevel.get(i).isLock()) {
				// The lock overlay is the cell at x = 580 of the level button sheet, sized like a
				// level button and laid over the button's bounds.
				Image lock = new Image("lock",new TextureRegion(ResourceManager.getTexture(LevelManager.LEVEL_PATH+"LevelButton.png"),580,0,LevelManager.LEVEL_BUTTON_WIDTH,
									LevelManager.LEVEL_BUTTON_HEIGHT));
				lock.x = leveImage.mButton.x;
				lock.y = leveImage.mButton.y;
				lock.width = leveImage.mButton.width;
				lock.height = leveImage.mButton.height;
				leveImage.addActor(lock);
			}
			leveImage.SetListener(mLevelScreenListener);
		}
		Log.i(TAG, "current screen full?="+ mLevelGroup.IsFull());
	}

	@Override
	public void onEnter(Screen preScreen) {
		super.onEnter(preScreen);
		// Actors are added on entry, not in the constructor; the background goes first so the
		// level group draws on top of it.
		addActor(mBackImageBackGround);
		addActor(mLevelGroup);
		Media.playMenuBackMusic();
	}
	
	@Override 
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			RunnerGame.instance.switchScreen(new ThemeScreen());
		}
		return super.keyDown(keycode);
	}

	class LevelScreenListener implements ActionListener {

		@Override
		public void Action(String name, int ID, float x, float y) {
			Log.i(TAG , "mLevelScreenListener click button ID:" + ID );
			LevelManager.selectLevel(ID);
			RunnerGame.instance.switchScreen(new LoadingScreen());
		}
	}
}
