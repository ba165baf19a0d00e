/*
 * Runs the in-game screen: it draws the world with a jump button, an action button and a start
 * countdown on top, and turns touches and the back key into game commands. Entering the screen
 * creates the batch and font that leaving it disposes, builds the widgets and asks GameWorld to
 * replay, which restarts the level and calls startCountDown. While the countdown flag is set, tick
 * advances only the countdown animation; its completion listener clears the flag and starts the
 * game. The action button's state is pushed in through setActionState, and tick moves it from
 * cooldown back to ready after one second.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class GameScreen extends Screen {
	final String JUMP_BUTTON_TEXTURE = "ui/jump.png";
	final String ACTION_BUTTON_ANIMATION = "ui/action.anim";
	final String ACTION_BUTTON_DISABLE_TEXTURE = "ui/actionDisable.png";
	final String COUNT_DOWN_ANIMATION = "ui/count.anim";
	final int BUTTON_WIDTH = 128;
	final int BUTTON_HEIGHT = 128;
	final int ACTION_WIDTH = 150;
	final int ACTION_HEIGHT = 150;
	final int JUMP_BUTTON_SRC_X = 0;
	final int JUMP_BUTTON_SRC_Y= 0;
	final int ACTION_BUTTON_SRC_X = BUTTON_WIDTH;
	final int ACTION_BUTTON_SRC_Y= 0;	
	final int JUMP_BUTTON_X = 18;
	final int JUMP_BUTTON_Y= 18;
	final int ACTION_BUTTON_X= 654;
	final int ACTION_BUTTON_Y= 18;	
	final int ACTION_ANIMATION_X = 718;
	final int ACTION_ANIMATION_Y= 82;
	final int COUNT_DOWN_X = 400;
	final int COUNT_DOWN_Y= 240;
	
	private boolean drawDebug = false;
	static final String DEBUG_BUTTON_TEXTURE = "ui/debug.png";
	
	static final int DEBUG_BUTTON_INC_X = 100;
	static final int DEBUG_BUTTON_INC_Y= 475;
	static final int DEBUG_BUTTON_WIDTH= 64;
	static final int DEBUG_BUTTON_HEIGHT= 64;	
	static final int DEBUG_BUTTON_COUNT = 3;
	static final int DEBUG_BUTTON_DEC_X= 400;
	static final int DEBUG_BUTTON_DEC_Y= 475;	
	static final int DEBUG_BUTTON_SWITCH_X= 700;
	static final int DEBUG_BUTTON_SWITCH_Y= 475;	
	
	static final int DEBUG_SPEED = 0;
	static final int DEBUG_JUMP = 1;
	static final int DEBUG_GRAVITY = 2;
	
	private int currentDebug = DEBUG_SPEED;
	
	static final int BUTTON_INCREMENT = 0;
	static final int BUTTON_DECREMENT = 1;
	static final int BUTTON_SWITCH = 2;
	
	private SpriteBatch spriteBatch;
	private TextureRegion jumpButton;
	private TextureRegion actionButton;
	private TextureRegion actionDisableButton;
	private Animation actionAnimation;
	private Button[] debugButtons;
	private Animation countDownAnimation;
	
	private LevelPassMenu passMenu;
	private LevelFailedMenu faliedMenu;
	private PauseMenu pauseMenu;
	
	private BitmapFont font;
	
	// 0: action ready, 1: action cooling down, 2: action animation
	private int actionState = Player.ACTION_STATE_NORMAL;
	/**
	 * Ratio of the real screen's aspect to the virtual screen's, applied only to button heights; a
	 * window with the same aspect as width() and height() gives 1.0.
	 */
	private float drawScale = 1.0f;
	/**
	 * Seconds the action button stays disabled after entering cooldown; it is measured only in
	 * ticks that are neither paused nor in countdown.
	 */
	static final float COLDWON_TIME = 1.0f;
	private float coldingTime = 0.0f;
	private boolean countDown = false;
	/**
	 * Set on the first countdown frame drawn after startCountDown, so the animation is reset once
	 * at that point and not on every frame.
	 */
	private boolean countReset = false;
	
	public GameScreen() {
		super("GameScreen");
		GameWorld.instance().setGameScreen(this);
		// Must run before any level is replayed, because GameWorld.replay calls back into this
		// screen through this reference.
		drawScale = Gdx.graphics.getWidth() * height() / ( Gdx.graphics.getHeight() * width() );
	}
	
	@Override
	public void onEnter(Screen preScreen) {
		super.onEnter(preScreen);
		spriteBatch = new SpriteBatch();
		
		font = new BitmapFont();
		// The font is only drawn with when the debug readout is on, but it is also passed to the
		// debug button styles.
		font.setScale(2, 2);
		font.setColor(Color.RED);
		initializeWidgets();
		
		if (drawDebug) {
			initializeDebugWidgets(); 
		}
        
        GameWorld.instance().replay();    
        Media.playCurrentGameBackMusic();
	}
	
	/**
	 * Called from GameWorld.replay; the player cannot start until the non-looping countdown ends,
	 * because tick does not advance the world and touchDown ignores input while countDown is true.
	 */
	public void startCountDown() {
		countDownAnimation.addCompleteListener(new Animation.AnimationCompleteListener() {
			
			@Override
			public void onAnimationEnd(Animation anim) {
				countDown = false;
	    		GameWorld.instance().startGame();
			}
		});
		 
		countDownAnimation.loop(false);
		countDownAnimation.reset();
		countDown = true;
		countReset = false;
	}
	
	private void initializeWidgets() {
		Texture buttonTexture = ResourceManager.getTexture(JUMP_BUTTON_TEXTURE);
		jumpButton = new TextureRegion(buttonTexture, JUMP_BUTTON_SRC_X, JUMP_BUTTON_SRC_Y, BUTTON_WIDTH, BUTTON_HEIGHT );
		
		// Both button images share one texture: jump at x 0 and action at x 128, each 128 by 128.
		actionButton = new TextureRegion(buttonTexture, ACTION_BUTTON_SRC_X, ACTION_BUTTON_SRC_Y, BUTTON_WIDTH, BUTTON_HEIGHT );
        
		actionAnimation = new Animation();
		actionAnimation.create(ACTION_BUTTON_ANIMATION,false);
		
		Texture actionTexture = ResourceManager.getTexture(ACTION_BUTTON_DISABLE_TEXTURE);
		actionDisableButton = new TextureRegion(actionTexture, 0, 0, BUTTON_WIDTH, BUTTON_HEIGHT );
		
		countDownAnimation = new Animation();
    	// The sound must be attached before create loads the animation.
    	countDownAnimation.setSound(Media.mCountDownSound, 1);
		countDownAnimation.create(COUNT_DOWN_ANIMATION,false);
	}
	
	private void drawActionButtons(SpriteBatch spriteBatch) {		
		spriteBatch.draw(jumpButton, JUMP_BUTTON_X, JUMP_BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT * drawScale );	
		// In the special state the animation replaces the button image, drawn at
		// ACTION_ANIMATION_X/Y, which is the button's center (654 + 64, 18 + 64).
		switch (actionState) {
			case Player.ACTION_STATE_NORMAL:
				spriteBatch.draw(actionButton, ACTION_BUTTON_X, ACTION_BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT * drawScale );
				break;
			case Player.ACTION_STATE_COLDDOWN:
				spriteBatch.draw(actionDisableButton, ACTION_BUTTON_X, ACTION_BUTTON_Y, BUTTON_WIDTH, BUTTON_HEIGHT * drawScale );
				break;
			case Player.ACTION_STATE_SPECIAL:
				actionAnimation.render(ACTION_ANIMATION_X, ACTION_ANIMATION_Y, ACTION_WIDTH,
										ACTION_HEIGHT * drawScale,spriteBatch);
				break;
		}	
	}
	
	private void drawCountDown(SpriteBatch spriteBatch) {
		if (countDown) {
			if (!countReset) {
				countDownAnimation.reset();
				countReset = true;
			}
			// Runs inside the open batch in render, after the world and buttons, so the countdown
			// is drawn over them.
			countDownAnimation.render(COUNT_DOWN_X, COUNT_DOWN_Y, 0, spriteBatch);
		}
	}
	
	/**
	 * Builds three buttons from one debug texture: increment at (0, 0), decrement at (64, 0) and
	 * switch at (0, 64). Increment and decrement change the tunable picked by currentDebug, and
	 * switch cycles speed, jump, gravity, speed.
	 */
	private void initializeDebugWidgets() {
		debugButtons = new Button[DEBUG_BUTTON_COUNT];
		
		Texture buttonTexture = ResourceManager.getTexture(DEBUG_BUTTON_TEXTURE);	
		TextureRegion textureUp = new TextureRegion(buttonTexture, 0, 0,  
				DEBUG_BUTTON_WIDTH, DEBUG_BUTTON_HEIGHT);		
		NinePatch pixcelPatchUp = new NinePatch(textureUp);
		
		Button.ButtonStyle style = new Button.ButtonStyle(
				pixcelPatchUp, pixcelPatchUp, pixcelPatchUp, 
				0, 0, 0, 0, 
				font, Color.WHITE);
		
		debugButtons[BUTTON_INCREMENT] = new Button(style);
		debugButtons[BUTTON_INCREMENT].width = DEBUG_BUTTON_WIDTH;
		debugButtons[BUTTON_INCREMENT].height = DEBUG_BUTTON_HEIGHT;
		debugButtons[BUTTON_INCREMENT].x = DEBUG_BUTTON_INC_X;	
		debugButtons[BUTTON_INCREMENT].y = DEBUG_BUTTON_INC_Y;
		debugButtons[BUTTON_INCREMENT].setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor) {
				if (currentDebug == DEBUG_SPEED) {
					// Speed changes 0.1 per click and is pushed to the live player; gravity
					// changes 10 per click and resetGravity reapplies it to the level.
					RunState.RUN_SPEED += 0.1f;
					GameWorld.instance().setPlayerSpeed(RunState.RUN_SPEED);
				} else if (currentDebug == DEBUG_JUMP) {
					SecondJumpState.FORCE += 5;
				} else if (currentDebug == DEBUG_GRAVITY) {
					Level.GRAVITY += 10;
					GameWorld.instance().resetGravity();
				}
			}
		});
		addActor(debugButtons[BUTTON_INCREMENT]);
		
		TextureRegion textureDown = new TextureRegion(buttonTexture, DEBUG_BUTTON_WIDTH, 0, 
				DEBUG_BUTTON_WIDTH, DEBUG_BUTTON_HEIGHT);		
		NinePatch pixcelPatchDown = new NinePatch(textureDown);
		
		style = new Button.ButtonStyle(
				pixcelPatchDown, pixcelPatchDown, pixcelPatchDown, 
				0, 0, 0, 0, 
				font, Color.WHITE);
		
		debugButtons[BUTTON_DECREMENT] = new Button(style);
		debugButtons[BUTTON_DECREMENT].width = DEBUG_BUTTON_WIDTH;
		debugButtons[BUTTON_DECREMENT].height = DEBUG_BUTTON_HEIGHT;
		debugButtons[BUTTON_DECREMENT].x = DEBUG_BUTTON_DEC_X;	
		debugButtons[BUTTON_DECREMENT].y = DEBUG_BUTTON_DEC_Y;
		debugButtons[BUTTON_DECREMENT].setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor) {
				if (currentDebug == DEBUG_SPEED) {
					RunState.RUN_SPEED -= 0.1f;
					GameWorld.instance().setPlayerSpeed(RunState.RUN_SPEED);
				} else if (currentDebug == DEBUG_JUMP) {
					SecondJumpState.FORCE -= 5;
				} else if (currentDebug == DEBUG_GRAVITY) {
					Level.GRAVITY -= 10;
					GameWorld.instance().resetGravity();
				}
			}
		});
		
		addActor(debugButtons[BUTTON_DECREMENT]);
		
		TextureRegion textureSwitch = new TextureRegion(buttonTexture, 0, DEBUG_BUTTON_HEIGHT, 
				DEBUG_BUTTON_WIDTH, DEBUG_BUTTON_HEIGHT);		
		NinePatch pixcelPatchSwitch = new NinePatch(textureSwitch);
		
		style = new Button.ButtonStyle(
				pixcelPatchSwitch, pixcelPatchSwitch, pixcelPatchSwitch, 
				0, 0, 0, 0, 
				font, Color.WHITE);
		
		debugButtons[BUTTON_SWITCH] = new Button(style);
		debugButtons[BUTTON_SWITCH].width = DEBUG_BUTTON_WIDTH;
		debugButtons[BUTTON_SWITCH].height = DEBUG_BUTTON_HEIGHT;
		debugButtons[BUTTON_SWITCH].x = DEBUG_BUTTON_SWITCH_X;	
		debugButtons[BUTTON_SWITCH].y = DEBUG_BUTTON_SWITCH_Y;
		debugButtons[BUTTON_SWITCH].setClickListener(new ClickListener() {
			
			@Override
			public void click(Actor actor) {
				if (currentDebug == DEBUG_SPEED) {
					currentDebug = DEBUG_JUMP;
				} else if (currentDebug == DEBUG_JUMP) {
					currentDebug = DEBUG_GRAVITY;
				} else if (currentDebug == DEBUG_GRAVITY) {
					currentDebug = DEBUG_SPEED;
				}
			}
		});
		
		addActor(debugButtons[BUTTON_SWITCH]);
	}

	@Override
	public void onLeave(Screen nextScreen) {
		super.onLeave(nextScreen);
		// Paired with the allocations in onEnter; entering again creates new instances.
		spriteBatch.dispose();
		font.dispose();
	}
	
	public void setActionState (int state) {
		actionState = state;
		// Restarting the timer makes each new cooldown last a full COLDWON_TIME.
		coldingTime = 0.0f;
	}
	
	public void tick(float deltaTime) {
		super.tick(deltaTime);
		// While paused neither the world nor the countdown advances, so the countdown cannot
		// finish under a pause menu.
		if (!GameWorld.instance().isPause()) {			
			if (countDown) {
				countDownAnimation.tick(deltaTime);
			} else {
				GameWorld.instance().tick(deltaTime);
				actionAnimation.tick(deltaTime);
				if ( actionState == Player.ACTION_STATE_COLDDOWN ) { 
					coldingTime += deltaTime;
					// With 0.016 s ticks the counter passes 1.0 on the 63rd tick (63 × 0.016 =
					// 1.008).
					if (coldingTime >= COLDWON_TIME) {
						actionState = Player.ACTION_STATE_NORMAL;
					}
				}
			}
		}
	}
	
	public void render() {					
		// Draw order sets layering: world first, then buttons, countdown and debug text; the batch
		// is ended before super.render so stage widgets draw over all of them.
		spriteBatch.begin();
		GameWorld.instance().render(spriteBatch);
		drawActionButtons(spriteBatch);
		drawCountDown(spriteBatch);
		if (drawDebug) {
			if (currentDebug == DEBUG_SPEED) {
				font.draw(spriteBatch, "speed:" + RunState.RUN_SPEED, 400, 440);
			} else if (currentDebug == DEBUG_JUMP) {
				font.draw(spriteBatch, "jump force:" + JumpState.FORCE, 400, 440);
			} else if (currentDebug == DEBUG_GRAVITY) {
				font.draw(spriteBatch, "gravity:" + Level.GRAVITY, 400, 440);				
			}			
		}
		spriteBatch.end();
		super.render();
	}
	
	public void onLevelPass() {
		// The pass and failed menus are created on first use and then reused.
		if (passMenu == null) {
			passMenu = new LevelPassMenu(this);
		}
		
		passMenu.show();
	}
	
	public void onLevelFailed() {
		if (faliedMenu == null) {
			faliedMenu = new LevelFailedMenu(this);
		}
		faliedMenu.show();
	}
	
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Stage widgets such as menus and debug buttons get the touch first; every touch is
		// consumed, even when ignored.
		if (super.touchDown(x, y, pointer, button)) {
			return true;
		}
		
		if (GameWorld.instance().isPause()) {
			return true;
		}
		
		if (countDown) {
			return true;
		}
		
		
		// Splits the screen in half: with an 800-pixel-wide display, x = 399 jumps and x = 400
		// triggers the action, unless the action is cooling down.
		if (x < Gdx.graphics.getWidth() * 0.5f) {
			GameWorld.instance().jump();
		} else if (actionState != Player.ACTION_STATE_COLDDOWN) {
			GameWorld.instance().action();
		}
		return true;		
	}
	
	public boolean keyDown(int keycode) {
		// handle the back button
		
		if (keycode == Keys.BACK) {		
			// Back while playing opens the pause menu and pauses the level; back while paused does
			// something only when a pass or failed menu is showing, and then leaves for the
			// loading screen.
			if (!GameWorld.instance().isPause()) {
				if (pauseMenu == null) {
					pauseMenu = new PauseMenu(this);
				}
				
				pauseMenu.show();
				GameWorld.instance().pause();
			} else if ((passMenu != null && passMenu.isShow())
				|| (faliedMenu != null && faliedMenu.isShow())) {
				GameWorld.instance().clearCurrentLevel();
				RunnerGame.instance.switchScreen(new UILoadingScreen());
			}
		}
		
		// Every key is reported as handled, including non-back keys.
		return true;
	}
	
}
