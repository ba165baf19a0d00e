/*
 * Shows a "loading..." text for one frame, then on the next tick reloads the UI resources,
 * initializes LevelManager and switches to LevelScreen. The font and batch exist only between
 * onEnter and onLeave, so render relies on onEnter having run.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

// Simple loading screen for UI
public class UILoadingScreen extends Screen
{
	private BitmapFont font;
	private SpriteBatch spriteBatch;
	
	public UILoadingScreen()
	{
		super();
	}
	
	public UILoadingScreen( String MyName )
	{
		super( MyName );
	}
	
	@Override
	public void onEnter( Screen preScreen )
	{
		super.onEnter( preScreen );
		
		font = new BitmapFont();
		font.setColor( Color.WHITE );
		font.setScale( 2.0f, 2.0f );
		
		spriteBatch = new SpriteBatch();
	}
	
	@Override
	public void onLeave( Screen nextScreen )
	{
		super.onLeave( nextScreen );
		font.dispose();
		spriteBatch.dispose();
	}
	
	@Override
	public void render()
	{
		super.render();
		
		spriteBatch.begin();
		{
			font.draw( spriteBatch, "loading...", 100.0f, 50.0f );
		}
		spriteBatch.end();
		
		// Set only after the text has been drawn once, so the blocking reload in tick happens
		// behind a visible loading frame.
		renderOneFrame = true;
	}
	
	private boolean renderOneFrame = false;
	
	@Override
	public void tick( float deltaTime )
	{
		super.tick( deltaTime );
		
		if ( renderOneFrame )
		{
			ResourceManager.dispose();
			ResourceManager.loadUIResource();
			LevelManager.initialize();
			switchScreen( new LevelScreen() );
		}
	}
}
