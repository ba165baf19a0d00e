/*
 * Draws the in-game overlay: a progress bar with a moving head marker, a life icon with its count,
 * the elapsed play time and the score. The constructor cuts every fixed region from one HUD
 * texture once. Each draw call then reads the player's progress, life and score and the stored
 * play time fresh, so the display follows the game without any separate update call. The methods
 * draw straight into the given SpriteBatch, so the caller must already have begun it.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Hud {
	/**
	 * Alignment codes for drawNumber; only ALIGN_RIGHT gets its own branch, and any other value
	 * draws left-aligned.
	 */
	final int ALIGN_LEFT  = 0;
	final int ALIGN_RIGHT = 1;
	
	final String HUD_TEXTURE  = "ui/hud.png";
	final String HUD_HEAD     = "ui/process.png";
	final int LIFE_ICON_SRC_X = 0;
	final int LIFE_ICON_SRC_Y = 58;
	final int LIFE_ICON_X     = 20;
	final int LIFE_ICON_Y     = 420;
	final int LIFE_ICON_WIDTH = 53;
	final int LIFE_ICON_HEIGHT= 53;
	final int CHAR_WIDTH      = 32;
	final int CHAR_HEIGHT     = 38;
	final int CHAR_X_WIDHT    = 15;
	final int CHAR_X_HEIGHT   = 15;
	final int CHAR_X_SRC_X    = 53;
	final int CHAR_X_SRC_Y    = 58;
	final int CHAR_3_SRC_X    = 67;
	final int CHAR_3_SRC_Y    = 58;
	final int CHAR_2_SRC_X    = 99;
	final int CHAR_2_SRC_Y    = 58;
	final int CHAR_1_SRC_X    = 131;
	final int CHAR_1_SRC_Y    = 58;
	final int CHAR_0_SRC_X    = 163;
	final int CHAR_0_SRC_Y    = 58;
	final int CHAR_X_X        = 80;
	final int CHAR_X_Y        = 440;
	final int LIFE_COUNT_X    = 100;
	final int LIFE_COUNT_Y    = 430;

	final int NUMBER_START_X  = 0;
	final int NUMBER_START_Y  = 32;
	final int NUMBER_WIDTH    = 21;
	final int NUMBER_HEIGHT   = 24;
	
	final int TIME_POS_X      = 600;
	final int TIME_POS_Y      = 438;
	final int SCORE_POS_X     = 750;
	final int SCORE_POS_Y     = 438;
	
	final int PROGRESS_SRC_X = 0;
	final int PROGRESS_SRC_Y = 0;
	final int PROGRESS_WIDTH  = 345;
	final int PROGRESS_HEIGHT = 16;
	final int PROGRESS_X      = 200;
	final int PROGRESS_Y      = 438;
	final int HEAD_WIDTH      = 32;
	final int HEAD_HEIGHT     = 32;
	
	
	private Player  owner;
	
	private Texture texture;
	private TextureRegion lifeIconRegion;
	private TextureRegion iconXRegion;
	/**
	 * Indexed directly by the life value, so it holds glyphs for 0 to 3 lives.
	 */
	private TextureRegion lifeCountNumberRegions[];
	/**
	 * Slots 0 to 9 hold the digits and slot 10 holds the mark drawn after the time, all cut from
	 * one row 21 pixels apart.
	 */
	private TextureRegion numberTextureRegions[];
	private TextureRegion progressBackground;
	private TextureRegion progressRegion;
	
	public Hud( Player owner ) {
		this.owner = owner;
		texture = ResourceManager.getTexture( HUD_TEXTURE );
		
		lifeIconRegion = new TextureRegion( texture , LIFE_ICON_SRC_X , LIFE_ICON_SRC_Y , LIFE_ICON_WIDTH , LIFE_ICON_HEIGHT );
		iconXRegion = new TextureRegion( texture , CHAR_X_SRC_X , CHAR_X_SRC_Y , CHAR_X_WIDHT , CHAR_X_HEIGHT );
		lifeCountNumberRegions = new TextureRegion[4];
		lifeCountNumberRegions[0] = new TextureRegion( texture , CHAR_0_SRC_X , CHAR_0_SRC_Y , CHAR_WIDTH , CHAR_HEIGHT );
		lifeCountNumberRegions[1] = new TextureRegion( texture , CHAR_1_SRC_X , CHAR_1_SRC_Y , CHAR_WIDTH , CHAR_HEIGHT );
		lifeCountNumberRegions[2] = new TextureRegion( texture , CHAR_2_SRC_X , CHAR_2_SRC_Y , CHAR_WIDTH , CHAR_HEIGHT );
		lifeCountNumberRegions[3] = new TextureRegion( texture , CHAR_3_SRC_X , CHAR_3_SRC_Y , CHAR_WIDTH , CHAR_HEIGHT );
		
		numberTextureRegions = new TextureRegion[11];
		for (int i = 0; i < 11; i++) {
			// Example: i = 3 cuts the region starting at source x 63.
			numberTextureRegions[i] = new TextureRegion( texture , NUMBER_START_X + i * NUMBER_WIDTH , NUMBER_START_Y , NUMBER_WIDTH , NUMBER_HEIGHT );
		}
		
		progressBackground = new TextureRegion( texture , PROGRESS_SRC_X , PROGRESS_SRC_Y , PROGRESS_WIDTH , PROGRESS_HEIGHT );
		// The fill strip lies directly below the background strip in the texture, one bar height
		// lower.
		progressRegion     = new TextureRegion( texture , PROGRESS_SRC_X , PROGRESS_SRC_Y + PROGRESS_HEIGHT , PROGRESS_WIDTH , PROGRESS_HEIGHT );
	}
	
	public void draw( SpriteBatch spriteBatch ) {
		drawHud( spriteBatch );
	}
	
	private void drawHud( SpriteBatch spriteBatch ) {
		drawProgress( spriteBatch );
		drawLife( spriteBatch );
		
		drawTime(spriteBatch);
		drawScore(spriteBatch);
	}
	
	private void drawProgress( SpriteBatch spriteBatch ) {
		spriteBatch.draw( progressBackground , PROGRESS_X , PROGRESS_Y );
		
		// Example: a progress of 0.5 gives (int)(345 * 0.5) = 172 pixels of fill.
		int fillWidth = (int)( PROGRESS_WIDTH * owner.getProgress() );
		TextureRegion head = new TextureRegion( ResourceManager.getTexture( HUD_HEAD ) , 0 , 0 , HEAD_WIDTH , HEAD_HEIGHT );
		// Drawing with an explicit width stretches the whole fill region to fillWidth rather than
		// cropping it.
		spriteBatch.draw( progressRegion , PROGRESS_X , PROGRESS_Y , fillWidth , PROGRESS_HEIGHT );
	    // Shifted 15 pixels left so the head sits over the end of the fill; with 172 pixels of
	    // fill it is drawn at x = 357.
	    spriteBatch.draw( head , fillWidth + PROGRESS_X - 15 , PROGRESS_Y , HEAD_WIDTH , HEAD_HEIGHT );
	}
	
	private void drawLife( SpriteBatch spriteBatch ) {
		spriteBatch.draw( lifeIconRegion , LIFE_ICON_X , LIFE_ICON_Y );
		spriteBatch.draw( iconXRegion , CHAR_X_X , CHAR_X_Y );
		
		// getLife() is used as an array index, so it must stay between 0 and 3 or the draw throws
		// ArrayIndexOutOfBoundsException.
		int lifeIndex = owner.getLife();
		
		spriteBatch.draw( lifeCountNumberRegions[lifeIndex] , LIFE_COUNT_X , LIFE_COUNT_Y );
	}

	private void drawTime( SpriteBatch spriteBatch ) {
		// The play time is truncated to whole units, then drawn left-aligned from x 600 with the
		// trailing mark.
		drawNumber( spriteBatch , (int)DataStore.getPlayTime() , TIME_POS_X , TIME_POS_Y , ALIGN_LEFT , true );
	}
	private void drawScore( SpriteBatch spriteBatch ) {
		// The score is right-aligned, so its last digit stays at x 750 and longer scores grow
		// leftward.
		drawNumber( spriteBatch , owner.getScore() , SCORE_POS_X , SCORE_POS_Y , ALIGN_RIGHT , false);
	}
	
	/**
	 * number must not be negative, since each digit it yields is used as an array index.
	 */
	private void drawNumber( SpriteBatch spriteBatch , int number , int x ,int y  , int align , boolean time ) {
		// Zero needs its own branch because the digit loops below draw nothing for 0. The time
		// keeps its digit size and trailing mark.
		if ( number == 0 ) {
			spriteBatch.draw( numberTextureRegions[0] , x , y , NUMBER_WIDTH , time ? NUMBER_HEIGHT : 21 );
			if ( time ) {
				spriteBatch.draw( numberTextureRegions[10] , x + NUMBER_WIDTH , y , NUMBER_WIDTH , NUMBER_HEIGHT );
			}
		} else {
			if ( align == ALIGN_RIGHT ) {
				while ( number != 0 ) {
					// Equivalent to number % 10, giving the lowest digit.
					int digit = number - number / 10 * 10;
					// Digits here are drawn 21 pixels tall instead of NUMBER_HEIGHT. Example: 42
					// draws 2 at x and then 4 at x - 21.
					spriteBatch.draw( numberTextureRegions[digit] , x , y , NUMBER_WIDTH , 21 );
					x -= NUMBER_WIDTH;
					number /= 10;
				}
			} else {
				// Ten slots cover every positive int, which has at most ten digits; digits are
				// stored lowest first.
				int[] digits = new int[10];
				int i = 0;
				while ( number != 0 ) {
					digits[i++] = number - number / 10 * 10;
					number /= 10;
					if ( i >= 10 ) {
						break;
					}
				}
				// Walks the stored digits backwards so the highest digit is drawn first. Example:
				// 305 is stored as 5, 0, 3 and drawn as 3, 0, 5 at x, x + 21 and x + 42, with the
				// time mark at x + 63.
				for ( int j = i-1; j >= 0; --j ) {
					spriteBatch.draw( numberTextureRegions[digits[j]] , x , y , NUMBER_WIDTH , NUMBER_HEIGHT );
					x += NUMBER_WIDTH;
				}
				// x has already moved past the last digit, so the mark follows it directly.
				if ( time ) {
					spriteBatch.draw( numberTextureRegions[10] , x , y , NUMBER_WIDTH , NUMBER_HEIGHT );
				}
			}
		}
	}
}
