/*
 * Holds, as one shared instance, the current level, the game screen, the camera and the player,
 * and connects them. The screen forwards input, tick and render here, and most calls go on to the
 * level only once setLevel has picked one; jump, action and setPlayerSpeed need onPlayerCreate to
 * have run first. Calls back to the screen (action state, win, failure) let the level and player
 * change the HUD.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;

public class GameWorld {
	/**
	 * Converts between the pixel and Box2D spaces: multiplying by SCALE turns 100 into 2, and
	 * INV_SCALE (50) turns 2 back into 100.
	 */
	public final static float SCALE = 1/50.0f;
	public final static float INV_SCALE = 1/SCALE;
	private Level currentLevel;
	private GameScreen gameScreen;
	private Camera camera;
	private Player player;
	private static GameWorld instance;

	/**
	 * Lazily created on first use; after dispose clears it, the next call builds a fresh instance
	 * with no level, screen or player.
	 */
	public static GameWorld instance() {
		if (instance == null) {
			instance = new GameWorld();			
		}
		return instance;
	}
	
    public void setCamera(Camera camera) {
    	this.camera = camera;
    }
    
    public void onPlayerCreate(Player player) {
    	this.player = player;
    }
    
    /**
     * Does nothing until setLevel has chosen a level; otherwise it needs gameScreen set, which the
     * GameScreen constructor does.
     */
    public void replay() {
        if (currentLevel != null) {
            currentLevel.restart();  
            gameScreen.startCountDown();
        }

    }
    
    public void setLevel()
    {
    	currentLevel = LevelManager.getSelectLevle();
    }
    
    public void startGame()
    {
    	currentLevel.startGame();
    }
    
    public void loadMap()
    {
    	currentLevel.load();
    }
    
    public void dispose() {
    	instance = null;
    }
    
    public void clearCurrentLevel() {
    	if (currentLevel != null) {
    		// Only disposes; currentLevel still references the disposed level afterwards.
    		currentLevel.dispose();
    	}
    }
	
	protected Body createBody(BodyDef.BodyType type, float x, float y, float w, float h)
	{
		Body body = null;
		if (currentLevel != null) {
			body = currentLevel.createBody(type, x, y, w, h);
		}
		return body;
	}
	
	public Body createBody(BodyDef.BodyType type, float x, float y)
	{
		Body body = null;
		if (currentLevel != null) {
			body = currentLevel.createBody(type, x, y);
		}
		return body;
	}
	
    public void tick(float deltaTime) {
    	if (currentLevel != null) {    		
    		currentLevel.tick(deltaTime);
    	}
    }
    
    public void resetGravity() {
    	if (currentLevel != null) {
    		currentLevel.resetGravity();
    	}
    }
    
    public void render(SpriteBatch spriteBatch) {
    	if (currentLevel != null) {
    		currentLevel.render(camera, spriteBatch);
    	}
    }
    
    public void changeGravity(float gx, float gy) {
		if (currentLevel != null) {
			currentLevel.setGravity(gx, gy);
		}    
    }
    
    public float getWorldWidth() {
    	// Returns 0 instead of failing when no level is set, as isPause returns false.
    	return currentLevel != null ? currentLevel.worldWidth : 0;
    }
    
    public void setPlayerSpeed(float speed) {
    	player.setSpeed(speed);
    }
    
    public float getWorldHeight() {
    	return currentLevel != null ? currentLevel.worldHeight : 0;
    }
    
    public void pause() {
    	if (currentLevel != null) {
    		currentLevel.pause();
    	}
    }
    
	public void resume() {
		if (currentLevel != null) {
			currentLevel.resume();
		}
	}
	
	public boolean isPause() {
		return currentLevel != null ? currentLevel.isPause() : false;
	}
	
	public void action() {
		player.action();
	}
	
	public void setGameScreen(GameScreen gameScreen) {
		this.gameScreen = gameScreen;
	}
	
	public void setActionState(int state) {
		if (gameScreen != null) {
			gameScreen.setActionState(state);
		}
	}
	
	public void onGameWin() {
		// Pausing first freezes the world while the result menu is shown; winning also unlocks the
		// next level.
		pause();
		gameScreen.onLevelPass();
		LevelManager.unlockNextLevel();
	}

	public void onGameFailed() {
		pause();
		gameScreen.onLevelFailed();
	}
	
	public void jump() {
		player.jump();
	}
}
