/*
 * Slide-in pause panel that starts just past the parent screen's right edge and, on show(), moves
 * left over MOVE_TIME seconds until its right edge meets the screen's edge. The three buttons get
 * click listeners only once that slide completes. Each click then clears all three listeners,
 * plays the UI sound and slides the panel back out. The chosen action runs from that move's
 * completion callback: replay, resume, or clear the level and switch to a new UILoadingScreen. The
 * button fields and thisMenu are the state shared between show() and the listeners.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

public class PauseMenu extends Window{
	private Button replayButton;
	private Button resumeButton;
	private Button quitButton;
	
	/**
	 * Duration of each slide, both in and out.
	 */
	final float MOVE_TIME = 0.2f;
	
	final String TEXTURE_FILE = "ui/pausemenu.png";
	
	final int WIDTH = 300;
	final int HEIGHT = 480;
	
	final int BACKGROUND_WIDTH = 157;
	final int BACKGROUND_HEIGHT = 480;
	final int BACKGROUND_SRC_X = 355;
	final int BACKGROUND_SRC_Y = 0;
	
	final int BIG_BUTTON_WIDTH = 113;
	final int BIG_BUTTON_HEIGHT = 113;
	final int BUTTON_WIDTH = 95;
	final int BUTTON_HEIGHT = 95;
	
	/**
	 * The sprite-sheet regions sit side by side on row 0: resume at x 0 (113 wide), replay at 113
	 * and quit at 208 (95 wide each), and the background from 355.
	 */
	final int BUTTON_REPLAY_SRC_X = 113;
	final int BUTTON_REPLAY_SRC_Y = 0;
	final int BUTTON_REPLAY_X = 175;
	final int BUTTON_REPLAY_Y = 333;
	
	final int BUTTON_RESUME_SRC_X = 0;
	final int BUTTON_RESUME_SRC_Y = 0;
	final int BUTTON_RESUME_X = 95;
	final int BUTTON_RESUME_Y = 180;
	
	final int BUTTON_QUIT_SRC_X = 208;
	final int BUTTON_QUIT_SRC_Y = 0;
	final int BUTTON_QUIT_X = 175;
	final int BUTTON_QUIT_Y = 45;
	
	/**
	 * Lets the anonymous listeners reach the menu, since `this` inside them is the listener. It is
	 * assigned in the constructor, before show() can attach any listener.
	 */
	private PauseMenu thisMenu;
	public PauseMenu(Screen parent) {
		super(parent);
		initialize();
		thisMenu = this;
	}
	private void initialize(){
		
		width = WIDTH;
		height = HEIGHT;
		// Starts fully off-screen to the right; e.g. with a parent width of 800 the panel sits at
		// x 800, and show() slides it to 800 - 300 = 500.
		x = parentScreen().width();
		y = 0;
		
		Texture texture = ResourceManager.getTexture(TEXTURE_FILE);
		
		TextureRegion region;
		Image backImg;
		
		region = new TextureRegion(texture,BACKGROUND_SRC_X ,BACKGROUND_SRC_Y,BACKGROUND_WIDTH ,BACKGROUND_HEIGHT);
		backImg = new Image(region);
		// Right-aligned, so the 157-wide strip spans x 143 to 300 inside the 300-wide window.
		backImg.x = width - BACKGROUND_WIDTH;
		backImg.y = 0;
		backImg.width = BACKGROUND_WIDTH;
		backImg.height = BACKGROUND_HEIGHT;
		addActor(backImg);
		
		replayButton = creatButton(texture,BUTTON_REPLAY_X,BUTTON_REPLAY_Y,BUTTON_REPLAY_SRC_X,BUTTON_REPLAY_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		// Resume uses the larger 113-pixel region; placed at x 95, it starts 48 pixels left of the
		// background strip.
		resumeButton = creatButton(texture,BUTTON_RESUME_X,BUTTON_RESUME_Y,BUTTON_RESUME_SRC_X,BUTTON_RESUME_SRC_Y,BIG_BUTTON_WIDTH,BIG_BUTTON_HEIGHT);
		quitButton = creatButton(texture,BUTTON_QUIT_X,BUTTON_QUIT_Y,BUTTON_QUIT_SRC_X,BUTTON_QUIT_SRC_Y,BUTTON_WIDTH,BUTTON_HEIGHT);
		
	}
	
	@Override
	public void show(){
		super.show();
		MoveTo moveTo = MoveTo.$(parentScreen().width() - width , 0 , MOVE_TIME);
		moveTo.setTarget(this);
		action(moveTo);
		// Listeners are attached only when the slide-in finishes, so taps during the animation do
		// nothing.
		moveTo.setCompletionListener(new OnActionCompleted() {
			
			@Override
            public void completed(final Action action) {	
				setButtonListeners();
			}
		});
	}
	
	/**
	 * Nulling all three lets one tap disable the whole menu until setButtonListeners() runs again.
	 */
	public void clearButtonListeners(){
		replayButton.setClickListener(null);
		resumeButton.setClickListener(null);
		quitButton.setClickListener(null);
	}
	
	public void setButtonListeners(){
		replayButton.setClickListener(new ClickListener() {

			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				// Listeners are dropped at once, so a second tap while the panel slides out
				// does nothing, and clicks during the next show() are ignored until it completes.
				thisMenu.clearButtonListeners();
				
				// A target x equal to the parent width puts the panel back at its off-screen
				// start.
				MoveTo moveTo = MoveTo.$(parentScreen().width() , 0 , MOVE_TIME);
				moveTo.setTarget(thisMenu);
				action(moveTo);
				
				Media.playSound(Media.mUIButtonSound);
				
				moveTo.setCompletionListener(new OnActionCompleted() {
					
					@Override
		            public void completed(final Action action) {	
						
						// Replay and resume run only after the panel has left the screen.
				        GameWorld.instance().replay();
				        
						hide();
					}
				});
				
			}
		});
		
		resumeButton.setClickListener(new ClickListener() {

			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				thisMenu.clearButtonListeners();
				MoveTo moveTo = MoveTo.$(parentScreen().width() , 0 , MOVE_TIME);
				moveTo.setTarget(thisMenu);
				action(moveTo);
				
				Media.playSound(Media.mUIButtonSound);
				
				moveTo.setCompletionListener(new OnActionCompleted() {
					
					@Override
		            public void completed(final Action action) {	
				        GameWorld.instance().resume();
				        
						hide();
					}
				});
				
			}
		});
		
		quitButton.setClickListener(new ClickListener() {

			
			@Override
			public void click(com.badlogic.gdx.scenes.scene2d.Actor actor) {
				thisMenu.clearButtonListeners();
				MoveTo moveTo = MoveTo.$(parentScreen().width() , 0 , MOVE_TIME);
				moveTo.setTarget(thisMenu);
				action(moveTo);
				
				Media.playSound(Media.mUIButtonSound);
				
				moveTo.setCompletionListener(new OnActionCompleted() {
					
					@Override
		            public void completed(final Action action) {	
						// Unlike replay and resume, quit hides the panel before clearing the level
						// and replacing the screen.
						hide();
				        GameWorld.instance().clearCurrentLevel();
				        RunnerGame.instance.switchScreen(new UILoadingScreen());
					}
				});	
			}
		});
	}
}
