/*
 * Builds a centered pop-up shown after a level is passed, with a background, the score and play
 * time drawn as digit sprites, and three buttons. All images come from one texture sheet: the
 * background from its top-left corner, the button images from a row below it, and ten digit cells
 * further down. The quit and next-level buttons pause the game world, clear its level and switch
 * screens, while replay hands control to the world's replay. Numbers are read from DataStore at
 * every draw, so the window shows whatever was stored most recently.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LevelPassMenu extends Window{

	final int ALIGN_LEFT = 0;
	final int ALIGN_RIGHT = 1;
	final String TEXTURE_FILE = "ui/levelPass.png";
	final int WIDTH = 400;
	final int HEIGHT = 380;
	final int BUTTON_WIDTH = 90;
	final int BUTTON_HEIGHT = 125;
	
	final int BACKIMAGE_WIDTH = 396;
	final int BACKIMAGE_HEIGHT = 298;
	
	final int BUTTON_QUIT_SRC_X = 0;
	final int BUTTON_QUIT_SRC_Y = 295;
	final int BUTTON_QUIT_X = 60;
	final int BUTTON_QUIT_Y = 10;
	
	final int BUTTON_REPLAY_SRC_X = 90;
	final int BUTTON_REPLAY_SRC_Y = 295;
	final int BUTTON_REPLAY_X = 150;
	final int BUTTON_REPLAY_Y = 10;
	
	final int BUTTON_NEXTLEVEL_SRC_X = 180;
	final int BUTTON_NEXTLEVEL_SRC_Y = 295;
	final int BUTTON_NEXTLEVEL_X = 240;
	final int BUTTON_NEXTLEVEL_Y = 10;
	
	/**
	 * Digits 0 to 9 sit side by side from this origin, each NUMBER_WIDTH wide, so digit 3 starts
	 * at x = 57.
	 */
	final int NUMBER_START_X = 0;
	final int NUMBER_START_Y = 550;
	final int NUMBER_WIDTH = 19;
	final int NUMBER_HEIGHT = 30;
	
	final int SCORE_X = 150;
	final int SCORE_Y = 170;

	final int TIME_X = 150;
	final int TIME_Y = 219;

	private TextureRegion [] numberTextureRegions;

	public LevelPassMenu(Screen parent) {
		super(parent);
		initialize();
	}

	private void initialize() {
		width = WIDTH;
		height = HEIGHT;
		// Centers the window on the parent screen: for an 800-wide screen, x becomes (800 - 400) /
		// 2 = 200.
		x = (parentScreen().width() - width)/2;
		y = (parentScreen().height() - height)/2;

		Texture texture = ResourceManager.getTexture(TEXTURE_FILE);
		TextureRegion region = new TextureRegion(texture,0,0,BACKIMAGE_WIDTH,BACKIMAGE_HEIGHT);
		Image backImg = new Image(region);
		backImg.x = 0;
		// The background sits above the bottom 82 pixels, which are left for the buttons placed at
		// y = 10.
		backImg.y = 82;
		backImg.width = BACKIMAGE_WIDTH;
		backImg.height = BACKIMAGE_HEIGHT;
		addActor(backImg);
		
		// The index in this array equals the digit value, which drawNumber relies on.
		numberTextureRegions = new TextureRegion[10];
		for (int i = 0; i < 10 ; i++) {
			numberTextureRegions[i] = new TextureRegion(texture,NUMBER_START_X + i * NUMBER_WIDTH,NUMBER_START_Y,NUMBER_WIDTH,NUMBER_HEIGHT);
		}
		//creat the three Button
		//Quit Game Button
		creatButton(texture,BUTTON_QUIT_X,BUTTON_QUIT_Y,BUTTON_QUIT_SRC_X,BUTTON_QUIT_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT).setClickListener(new ClickListener() {
			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				Media.playSound(Media.mUIButtonSound);
				hide();
				GameWorld.instance().pause();
				GameWorld.instance().clearCurrentLevel();
				RunnerGame.instance.switchScreen(new UILoadingScreen());
			}
		});
		//Replay Button
		creatButton(texture,BUTTON_REPLAY_X,BUTTON_REPLAY_Y,BUTTON_REPLAY_SRC_X,BUTTON_REPLAY_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT).setClickListener(new ClickListener() {
			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				Media.playSound(Media.mUIButtonSound);
				hide();
				GameWorld.instance().replay();
			}
		});
		//NextLevel Button
		creatButton(texture,BUTTON_NEXTLEVEL_X,BUTTON_NEXTLEVEL_Y,BUTTON_NEXTLEVEL_SRC_X,BUTTON_NEXTLEVEL_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT).setClickListener(new ClickListener() {
			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				// When selectNextLevel reports no next level, nothing is played or closed and the
				// window stays up.
				if (LevelManager.selectNextLevel()) {
					Media.playSound(Media.mUIButtonSound);
					hide();
					GameWorld.instance().pause();
					GameWorld.instance().clearCurrentLevel();
					
					// LoadingScreen sets up and loads the game world's level before moving on to
					// the game screen.
					RunnerGame.instance.switchScreen(new LoadingScreen());
				}
				
			}
		});
		
	}
	
	@Override
	public void draw(SpriteBatch batch, float alpha) {
		super.draw(batch, alpha);
		// Positions are the window origin plus fixed offsets, so the numbers move with the window;
		// play time is cut to a whole number.
		drawNumber(batch,DataStore.getInt("score"),(int)x + SCORE_X,(int)y + SCORE_Y,ALIGN_LEFT);
		drawNumber(batch,(int)DataStore.getPlayTime(),(int)x + TIME_X,(int)y + TIME_Y,ALIGN_LEFT);
	}

	/**
	 * Takes each last digit as number - number/10*10. Zero needs its own branch because both loops
	 * below draw nothing when the number is 0.
	 */
	private void drawNumber(SpriteBatch spriteBatch, int number, int x, int y, int align) {
		if (number == 0) {
			spriteBatch.draw(numberTextureRegions[0], x, y, NUMBER_WIDTH, NUMBER_HEIGHT);
		} else {
			// Right alignment draws from the ones digit leftward, so x marks where the ones digit
			// goes.
			if (align == ALIGN_RIGHT) {
				while (number != 0 ) {
					int n = number - number/10 * 10;
					spriteBatch.draw(numberTextureRegions[n],x,y,NUMBER_WIDTH,19);
					x -= NUMBER_WIDTH;
					number /= 10;
				} 
			} else {
				// Left alignment must draw the most significant digit first. Digits are therefore
				// stored least significant first and drawn in reverse: for 305 the array holds 5,
				// 0, 3 and the draws go 3, 0, 5 to the right. Ten slots cover a positive int.
				int [] numbers = new int [10] ;
				int count = 0;
				while (number != 0) {
					numbers[count++] = number - number/10 * 10;
					number /= 10;
					if (count >= 10) {
						break;
					}
				}
				for(int i = count-1; i >=0 ; i--) {
					spriteBatch.draw(numberTextureRegions[numbers[i]],x,y,NUMBER_WIDTH,NUMBER_HEIGHT);
					x += NUMBER_WIDTH;
				}
			}	
		}
	}
}
