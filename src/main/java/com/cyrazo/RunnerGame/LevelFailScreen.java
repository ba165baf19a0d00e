/*
 * Full screen shown when a level is failed. onEnter builds its actors from one result texture: a
 * background, a failure image and two buttons. Retry opens a new GameScreen, while level select
 * clears the current level before opening LevelScreen. Any key press also clears the level and
 * switches to UILoadingScreen.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LevelFailScreen extends Screen {
	
	final String TEXTURE_FILE = "ui/result.png";
	final int BUTTON_WIDTH  = 128;
	final int BUTTON_HEIGHT = 32;
	
	final int BUTTON_RETRY_SRC_X  = 800;
	final int BUTTON_RETRY_SRC_Y  = 96;
	final int BUTTON_RETRY_X      = 600;
	final int BUTTON_RETRY_Y      = 230;
	final int BUTTON_SELECT_LEVEL_SRC_X = 800;
	final int BUTTON_SELECT_LEVEL_SRC_Y = 32;
	final int BUTTON_SELECT_LEVEL_X     = 600;
	final int BUTTON_SELECT_LEVEL_Y     = 180;
	
	final int IMAGE_FAIL_X      = 550;
	final int IMAGE_FAIL_Y      = 430;
	final int IMAGE_FAIL_SRC_X  = 800;
	final int IMAGE_FAIL_SRC_Y  = 200;
	final int IMAGE_FAIL_WIDTH  = 172;
	final int IMAGE_FAIL_HEIGHT = 36;
	
	@Override
	public void onEnter( Screen preScreen ) {
		super.onEnter( preScreen );
		
		Texture texture = ResourceManager.getTexture( TEXTURE_FILE );
		// The background region is cut from the texture origin at the screen's own width and
		// height, and its corner is placed at the screen's midpoint.
		TextureRegion region = new TextureRegion( texture , 0 , 0 , (int)width , (int)height );
		Image backImg = new Image( region );
		backImg.x = width/2;
		backImg.y = height/2;
		addActor( backImg );
		
		TextureRegion regionFail = new TextureRegion( texture , IMAGE_FAIL_SRC_X , IMAGE_FAIL_SRC_Y , IMAGE_FAIL_WIDTH , IMAGE_FAIL_HEIGHT );
		Image failImage = new Image( regionFail );
		failImage.x = IMAGE_FAIL_X;
		failImage.y = IMAGE_FAIL_Y;
		addActor( failImage );
		
		// creatButton already adds each button to the screen, so reusing the variable for the
		// second button only changes which one gets the next listener.
		Button button = creatButton( texture , BUTTON_RETRY_X , BUTTON_RETRY_Y , BUTTON_RETRY_SRC_X , BUTTON_RETRY_SRC_Y , BUTTON_WIDTH , BUTTON_HEIGHT );
		button.setClickListener( new ClickListener() {
			@Override
			public void click(Actor actor) {
				switchScreen( new GameScreen() );
			}
		} );
		button = creatButton( texture , BUTTON_SELECT_LEVEL_X , BUTTON_SELECT_LEVEL_Y , BUTTON_SELECT_LEVEL_SRC_X , BUTTON_SELECT_LEVEL_SRC_Y , BUTTON_WIDTH , BUTTON_HEIGHT );
		button.setClickListener( new ClickListener() {
			
			@Override
			public void click(Actor actor) {
				// Clearing happens before the switch, as in keyDown; the retry button does not
				// clear the level.
				GameWorld.instance().clearCurrentLevel();
				switchScreen( new LevelScreen() );
			}
		} );
		
	}
	
	/**
	 * One nine-patch from the given source rectangle fills every style slot with zero press
	 * offsets, so the button looks the same pressed or not. The button is sized, placed and added
	 * to the screen before being returned.
	 */
	private Button creatButton( Texture texture , int x , int y , int srcx , int srcy , int width , int height ) {
		TextureRegion textureRegion = new TextureRegion( texture , srcx , srcy , width , height );
		NinePatch ninePatch = new NinePatch( textureRegion );
		Button.ButtonStyle style = new Button.ButtonStyle( ninePatch , ninePatch , ninePatch , 0 , 0 , 0 , 0 , null , Color.WHITE );
		Button button = new Button( style );
		button.width = width;
		button.height = height;
		button.x = x;
		button.y = y;
		addActor( button );
		return button;
	}
	
	@Override
	public boolean keyDown( int keycode ) {
		GameWorld.instance().clearCurrentLevel();
		switchScreen( new UILoadingScreen() );
		return super.keyDown(keycode);
	}
}
