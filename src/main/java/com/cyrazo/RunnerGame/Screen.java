/*
 * Base for every screen: a scene2d Stage fixed at 800x480 that RunnerGame ticks and draws each
 * frame. Leaving a screen disposes its stage unless a subclass overrides onLeave. switchScreen
 * passes control to the game's shared instance.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class Screen extends Stage {
	
	public String mName;
	
	final String TAG = "Screen";
	
	static final int KEY_RETURN = 4;
	
	//分辨率全部设为800x480
	static final int DEFAULT_RESOLUTION_WIDTH  = 800;
	static final int DEFAULT_RESOLUTION_HEIGHT = 480;
	
	public Screen()
	{
		super(DEFAULT_RESOLUTION_WIDTH, DEFAULT_RESOLUTION_HEIGHT, false);
		// The true flag keeps the aspect ratio when the 800x480 area is fitted to the real
		// display.
		setViewport(DEFAULT_RESOLUTION_WIDTH, DEFAULT_RESOLUTION_HEIGHT, true);
	}
	
	public Screen(String MyName)
	{
		super(DEFAULT_RESOLUTION_WIDTH, DEFAULT_RESOLUTION_HEIGHT, false);
		mName = MyName;
		setViewport(DEFAULT_RESOLUTION_WIDTH, DEFAULT_RESOLUTION_HEIGHT, true);
	}
	
	public void onEnter(Screen priorScreen)
	{
		
	}
	
	public void onLeave(Screen nextScreen)
	{
		dispose();
	}
	
	public void switchScreen(Screen screen)
	{
		RunnerGame.instance.switchScreen(screen);
	}
	
	public void tick(float dt)
	{
		act(dt);
	}
	
	public void render()
	{
		super.draw();
	}
}
