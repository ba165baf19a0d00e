/*
 * Quit-confirmation screen. The constructor builds a group holding a wood panel and Yes/No buttons
 * cut from ui/quit.png, and onEnter places a full-size background behind it. Both buttons share
 * one listener that tells them apart by the ID given at creation: Yes (0) exits the app, and No
 * (1) opens a new MainMenuScreen, as the Back key also does.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class QuitScreen extends Screen {

	/**
	 * Each button has a normal and a pressed 88×57 region on row 441 of the sheet: Yes pressed at
	 * 0, Yes normal at 88, No pressed at 176 and No normal at 264.
	 */
	private final int YES_NORMAL_X = 88;
	private final int YES_NORMAL_Y = 441;
	private final int YES_DOWN_X = 0;
	private final int YES_DOWN_Y = 441;

	private final int NO_NORMAL_X = 264;
	private final int NO_NORMAL_Y = 441;
	private final int NO_DOWN_X = 176;
	private final int NO_DOWN_Y = 441;

	private final int BUTTON_WIDTH = 88;
	private final int BUTTON_HEIGHT = 57;
	private final int WOOD_WIDTH = 654;
	private final int WOOD_HEIGHT = 399;
	/**
	 * Button positions are relative to the group; No, at 480, ends at 568, inside the 654-wide
	 * panel.
	 */
	private final int BUTTON_Y_POS_X = 81;
	private final int BUTTON_Y_POS_Y = 108;
	private final int BUUTON_N_POS_X = 480;
	private final int BUUTON_N_POS_Y = 108;

	private Group mGoup;
	private Texture mTexture;
	private ButtonListener mListener;

	public QuitScreen() {
		mGoup = new Group("Group");
		mTexture = ResourceManager.getTexture("ui/quit.png");
		mListener = new ButtonListener();
		layOut();
	}

	public void layOut() {

		Image mWoodImage = new Image("wood", new TextureRegion(mTexture, 0, 0,
				WOOD_WIDTH, WOOD_HEIGHT));
		mWoodImage.width = mWoodImage.region.getRegionWidth();
		mWoodImage.height = mWoodImage.region.getRegionHeight();

		SimpleImageButton mButtonYes = new SimpleImageButton("bt", 0,
				new TextureRegion(mTexture, YES_NORMAL_X, YES_NORMAL_Y,
						BUTTON_WIDTH, BUTTON_HEIGHT), new TextureRegion(
						mTexture, YES_DOWN_X, YES_DOWN_Y, BUTTON_WIDTH,
						BUTTON_HEIGHT));
		mButtonYes.SetListener(mListener);

		SimpleImageButton mButtonNo = new SimpleImageButton("bt", 1,
				new TextureRegion(mTexture, NO_NORMAL_X, NO_NORMAL_Y,
						BUTTON_WIDTH, BUTTON_HEIGHT), new TextureRegion(
						mTexture, NO_DOWN_X, NO_DOWN_Y, BUTTON_WIDTH,
						BUTTON_HEIGHT));
		mButtonNo.SetListener(mListener);

		mGoup.width = mWoodImage.width;
		mGoup.height = DEFAULT_RESOLUTION_HEIGHT;
		// Centres the group horizontally; at a resolution width of 800 it lands at (800 - 654) / 2
		// = 73.
		mGoup.x = (DEFAULT_RESOLUTION_WIDTH - mGoup.width) / 2;
		mGoup.y = 0;
		mWoodImage.x = 0;
		// Aligns the panel to the group's top; with a height of 480 it sits at y 81.
		mWoodImage.y = mGoup.height - mWoodImage.height;
		mButtonYes.x = BUTTON_Y_POS_X;
		mButtonYes.y = BUTTON_Y_POS_Y;
		mButtonNo.x = BUUTON_N_POS_X;
		mButtonNo.y = BUUTON_N_POS_Y;

		mGoup.addActor(mWoodImage);
		mGoup.addActor(mButtonYes);
		mGoup.addActor(mButtonNo);
	}

	@Override
	public void onEnter(Screen fromScreen) {
		super.onEnter(fromScreen);

		Image titleBackground;
		TextureRegion titleRegion = new TextureRegion(
				ResourceManager.getTexture("ui/SettingsScreen.png"), 0, 0,
				800, 480);
		titleBackground = new Image("settingsScreen",titleRegion);
		titleBackground.x = 0;
		titleBackground.y = 0;
		titleBackground.width = titleRegion.getRegionWidth();
		titleBackground.height = titleRegion.getRegionHeight();
		// Added before the group so that it draws behind it.
		addActor(titleBackground);
		addActor(mGoup);
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == Keys.BACK) {
			RunnerGame.instance.switchScreen(new MainMenuScreen());
		}

		// After the switch, the key is still passed on to the base class.
		return super.keyDown(keycode);
	}

	class ButtonListener implements ActionListener {

		@Override
		public void Action(String name, int ID, float x, float y) {
			Log.i("Screen", "ID=" + ID);
			switch (ID) {
			case 0:
				Gdx.app.exit();
				break;
			case 1:
				RunnerGame.instance.switchScreen(new MainMenuScreen());
				break;
			}
		}

	}

}
