/*
 * Shows the level result. On entering, it cuts a background image and three buttons from one
 * texture and adds labels for score, play time and life read from DataStore. Retry starts a new
 * GameScreen. The level-select button and any key press clear the current level and switch to
 * UILoadingScreen. The font is created in onEnter and disposed in onLeave, so a leave must follow
 * every enter.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class WinnerScreen extends Screen {

	final String TEXTURE_FILE = "ui/result.png";
	private BitmapFont font;
	
	final int BUTTON_WIDTH = 128;
	final int BUTTON_HEIGHT = 32;
	
	final int BUTTON_RETRY_SRC_X = 800;
	final int BUTTON_RETRY_SRC_Y = 0;
	final int BUTTON_RETRY_X = 600;
	final int BUTTON_RETRY_Y = 230;

	final int BUTTON_SELECT_LEVEL_SRC_X = 800;
	final int BUTTON_SELECT_LEVEL_SRC_Y = 32;
	final int BUTTON_SELECT_LEVEL_X = 600;
	final int BUTTON_SELECT_LEVEL_Y = 180;
	
	final int BUTTON_NEXT_LEVEL_SRC_X = 800;
	final int BUTTON_NEXT_LEVEL_SRC_Y = 64;
	final int BUTTON_NEXT_LEVEL_X = 600;
	final int BUTTON_NEXT_LEVEL_Y = 130;
	
	public WinnerScreen(){
		super();
	}
	
	public void onEnter(Screen preScreen){
		
		super.onEnter(preScreen);

		Texture mainBackImg = ResourceManager.getTexture(TEXTURE_FILE);
		// The background is cut from the texture origin at the screen's size, while the button
		// sprites are taken from x=800 onward in the same texture.
		TextureRegion region = new TextureRegion(mainBackImg, 0, 0, (int)width, (int)height);
		Image backImg = new Image(region);
		backImg.x = width / 2;
		backImg.y = height / 2;
		addActor(backImg);
		
		// The three buttons share x=600 and step down by 50 (y 230, 180, 130), and their
		// 32-pixel-high sprites sit one under another at source y 0, 32 and 64.
		Button retry = creatButton(mainBackImg, BUTTON_RETRY_X, BUTTON_RETRY_Y, BUTTON_RETRY_SRC_X,BUTTON_RETRY_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		retry.setClickListener(new ClickListener(){
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				switchScreen(new GameScreen());
			}
		});
		
		Button menu = creatButton(mainBackImg, BUTTON_SELECT_LEVEL_X, BUTTON_SELECT_LEVEL_Y, BUTTON_SELECT_LEVEL_SRC_X,BUTTON_SELECT_LEVEL_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		menu.setClickListener(new ClickListener(){
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				// Clearing the current level here matches what keyDown does before returning to
				// the loading screen.
				GameWorld.instance().clearCurrentLevel();
				switchScreen(new UILoadingScreen());
			}
		});
		
		Button next = creatButton(mainBackImg, BUTTON_NEXT_LEVEL_X, BUTTON_NEXT_LEVEL_Y, BUTTON_NEXT_LEVEL_SRC_X,BUTTON_NEXT_LEVEL_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		next.setClickListener(new ClickListener(){
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
			}
		});
		
		// A new font is built on every enter at double scale, and onLeave releases it.
		font = new BitmapFont();
		font.setColor(Color.WHITE);
		font.setScale(2, 2);

		// The labels stack upward 30 apart, at y 270 for score, 300 for time and 330 for life.
		final Label score = new Label("score",font,"score:"+DataStore.getInt("score"));
		score.x = 600;
		score.y = 270;
		
		// The cast truncates the play time, so 12.9 shows as "time:12".
		final Label time = new Label("time",font,"time:"+(int)DataStore.getPlayTime());
		time.x = 600;
		time.y = 300;
		
		final Label life = new Label("life",font,"life:"+DataStore.getInt("life"));
		life.x = 600;
		life.y = 330;
		
		addActor(score);
		addActor(life);
		addActor(time);
	}
	
	@Override
	public void onLeave(Screen nextScreen) {
		super.onLeave(nextScreen);
		font.dispose();
	}
	
	/**
	 * Every button state uses the same nine-patch with zero padding, so a pressed button looks the
	 * same as an idle one, and the button is already added to the screen when it is returned.
	 */
	private Button creatButton(Texture texture, int dstX, int dstY, int srcX, int srcY, int width, int height){
		TextureRegion region = new TextureRegion(texture, srcX, srcY, width, height);
		NinePatch patch = new NinePatch(region);
		Button.ButtonStyle style = new Button.ButtonStyle(patch, patch, patch, 0, 0, 0, 0, null, Color.WHITE);
		Button button = new Button(style);
		button.width = width;
		button.height = height;
		button.x = dstX;
		button.y = dstY;
		addActor(button);
		return button;
	}
	
	/**
	 * Any keycode leaves for the loading screen, and the key is still passed on to the base
	 * handler.
	 */
	public boolean keyDown(int keycode){
		GameWorld.instance().clearCurrentLevel();
		switchScreen(new UILoadingScreen());
		return super.keyDown(keycode);
	}
}
