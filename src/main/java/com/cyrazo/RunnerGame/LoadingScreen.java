/*
 * Screen that shows a loading text before doing the slow work. Entering sets the world's level,
 * and the first render draws the text and raises a flag. The next tick then frees resources, loads
 * the map and switches to the game screen. The font and batch it creates are disposed when the
 * screen is left.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class LoadingScreen extends Screen{
	private SpriteBatch spriteBatch;
	private BitmapFont font;
	private boolean renderOneFrame = false;
	
	public LoadingScreen(){
		super("LoadingScreen");
	}
	
	@Override
	public void onEnter(Screen preScreen) {
		super.onEnter(preScreen);
		
		GameWorld.instance().setLevel();
		
		font = new BitmapFont();
		font.setColor(Color.WHITE);
		font.setScale(2, 2);
		spriteBatch = new SpriteBatch();
	}

	@Override
	public void onLeave(Screen nextScreen) {
		super.onLeave(nextScreen);
		font.dispose();
		spriteBatch.dispose();
	}

	@Override
	public void tick(float deltaTime) {
		super.tick(deltaTime);
		if(renderOneFrame){
			ResourceManager.dispose();
			GameWorld.instance().loadMap();
			switchScreen(new GameScreen());	
		}
		
	}

	@Override
	public void render() {
		super.render();
		spriteBatch.begin();
		font.draw(spriteBatch, "loading...", 100,50);
		spriteBatch.end();
		renderOneFrame = true;
	}
	
}
