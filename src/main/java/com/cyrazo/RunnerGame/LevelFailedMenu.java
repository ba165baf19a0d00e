/*
 * Popup window shown over a screen after a failed level. It centres itself in the parent screen
 * and builds a background plus quit and replay buttons from one texture. On each draw it overlays
 * the stored score and play time using its own digit regions. Quit pauses the world, clears the
 * level and switches to UILoadingScreen; replay hides the window and asks the world to replay.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class LevelFailedMenu extends Window {

	/**
	 * Alignment codes for drawNumber; draw passes ALIGN_LEFT in both of its calls.
	 */
	final int ALIGN_LEFT  = 0;
	final int ALIGN_RIGHT = 1;
	
	final String TEXTURE_FILE = "ui/levelFailed.png";
	final int WIDTH           = 400;
	final int HEIGHT          = 380;
	final int BUTTON_WIDTH    = 90;
	final int BUTTON_HEIGHT   = 125;
	final int BACKIMAGE_WIDTH = 396;
	final int BACKIMAGE_HEIGHT= 298;
	
	final int BUTTON_QUIT_SRC_X   = 0;
	final int BUTTON_QUIT_SRC_Y   = 295;
	final int BUTTON_QUIT_X       = 65;
	final int BUTTON_QUIT_Y       = 10;
	final int BUTTON_REPLAY_SRC_X = 90;
	final int BUTTON_REPLAY_SRC_Y = 295;
	final int BUTTON_REPLAY_X     = 240;
	final int BUTTON_REPLAY_Y     = 10;
	
	final int NUMBER_START_X  = 0;
	final int NUMBER_START_Y  = 550;
	final int NUMBER_WIDTH    = 19;
	final int NUMBER_HEIGHT   = 30;
	
	final int SCORE_X         = 155;
	final int SCORE_Y         = 172;
	final int TIME_X          = 154;
	final int TIME_Y          = 219;
	
	/**
	 * Ten digit regions, 0 to 9, with no extra mark slot.
	 */
	private TextureRegion numberTextureRegions[];
	
	public LevelFailedMenu( Screen parent ) {
		super(parent);
		initialize();
	}
	
	private void initialize() {
		width = WIDTH;
		height = HEIGHT;
		// Centres the window; with a parent 800 wide, x = (800 - 400) / 2 = 200.
		x = ( parentScreen().width() - width ) / 2;
		y = ( parentScreen().height() - height ) / 2;
		
		Texture texture = ResourceManager.getTexture( TEXTURE_FILE );
		
		TextureRegion region = new TextureRegion( texture , 0 , 0 , BACKIMAGE_WIDTH , BACKIMAGE_HEIGHT );
		Image backImg = new Image( region );
		backImg.x = 0;
		backImg.y = 82;
		backImg.width = BACKIMAGE_WIDTH;
		backImg.height = BACKIMAGE_HEIGHT;
		addActor( backImg );
		
		numberTextureRegions = new TextureRegion[10];
		for ( int i = 0; i < 10; i++ ) {
			numberTextureRegions[i] = new TextureRegion( texture , NUMBER_START_X + i * NUMBER_WIDTH , NUMBER_START_Y , NUMBER_WIDTH , NUMBER_HEIGHT );
		}
		
		Button button = creatButton( texture , BUTTON_QUIT_X , BUTTON_QUIT_Y , BUTTON_QUIT_SRC_X , BUTTON_QUIT_SRC_Y , BUTTON_WIDTH , BUTTON_HEIGHT );
		button.setClickListener( new ClickListener() {
			@Override
			public void click(Actor actor) {
				Media.playSound(Media.mUIButtonSound);
				// Hides the window first, then pauses the world and clears the level before
				// switching to the loading screen.
				hide();
				GameWorld.instance().pause();
				GameWorld.instance().clearCurrentLevel() ;

				RunnerGame.instance.switchScreen( new UILoadingScreen() );
			}
		} );
		button = creatButton( texture , BUTTON_REPLAY_X , BUTTON_REPLAY_Y , BUTTON_REPLAY_SRC_X , BUTTON_REPLAY_SRC_Y , BUTTON_WIDTH , BUTTON_HEIGHT );
		button.setClickListener( new ClickListener() {
			@Override
			public void click(Actor actor) {
				Media.playSound(Media.mUIButtonSound);
				hide();
				// Unlike quit, replay keeps the current level and leaves the restart to the world.
				GameWorld.instance().replay();
			}
		} );
	}
	
	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// super.draw runs first so the digits land on top of the children. Window x and y are
		// added because drawNumber takes absolute positions.
		drawNumber( batch , DataStore.getInt("score") , (int)x + SCORE_X , (int)y + SCORE_Y, ALIGN_LEFT );
		drawNumber( batch , (int)DataStore.getPlayTime() , (int)x + TIME_X , (int)y + TIME_Y, ALIGN_LEFT );
	}
	
	/**
	 * Same digit layout as the in-game HUD but with 19-pixel-wide, 30-pixel-tall glyphs and no
	 * trailing mark. number must not be negative, since each digit indexes the region array.
	 */
	private void drawNumber( SpriteBatch spriteBatch , int number , int x ,int y, int align  ) {
		if ( number == 0 ) {
			spriteBatch.draw( numberTextureRegions[0] , x , y , NUMBER_WIDTH , NUMBER_HEIGHT );
		} else {
			if ( align == ALIGN_RIGHT ) {
				while ( number != 0 ) {
					int digit = number - number / 10 * 10;
					spriteBatch.draw( numberTextureRegions[digit] , x , y , NUMBER_WIDTH , 19 );
					x -= NUMBER_WIDTH;
					number /= 10;
				}
			} else {
				int[] digits = new int[10];
				int i = 0;
				while ( number != 0 ) {
					// This is number % 10 written out; digits are collected lowest first, at most
					// ten of them.
					digits[i++] = number - number / 10 * 10;
					number /= 10;
					if ( i >= 10 ) {
						break;
					}
				}
				// Reversed so the highest digit is drawn leftmost; 120 is drawn as 1, 2, 0 at x, x
				// + 19 and x + 38.
				for ( int j = i - 1; j >= 0; --j ) {
					spriteBatch.draw( numberTextureRegions[digits[j]] , x , y , NUMBER_WIDTH , NUMBER_HEIGHT );
					x += NUMBER_WIDTH;
				}
			}
		}
	}
}
