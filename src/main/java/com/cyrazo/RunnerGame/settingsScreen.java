/*
 * A settings screen whose sliding panel holds two radio buttons, one for background music and one
 * for sound effects. The constructor builds the panel group and its children once. onEnter adds a
 * full-screen background and the group, then slides the group to its resting x. Touches are
 * converted to the group's coordinates and forwarded to a radio button only when they fall inside
 * it, and the buttons' listener pushes the new state into Media. The back key slides the group off
 * to the right, and the screen switches to MainMenuScreen only once that slide completes.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;
import android.view.KeyEvent;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class settingsScreen extends Screen {

	private Group mSettingsGroup;
	private Texture mSettingsTexture;
	private RadioButton mRadioButton_backMusic,mRadioButton_sound;
	private radioButtonListener mListener;
	private MoveOutCompleted mMoveOutListener;
	private final String TAG = "settingsScreen";
	/**
	 * This is shared scratch space: after IsTouchInActor runs it holds group-local coordinates,
	 * and those are what the radio buttons receive.
	 */
	final Vector2 coords = new Vector2();
	
	/**
	 * 147 + 653 = 800, the width of the background region cut in onEnter, so the resting panel
	 * reaches the background's right edge.
	 */
	private final int GROUP_X = 147;
	private final int GROUP_Y = 0;
	private final int GROUP_WIDTH= 653;
	private final int GROUP_HEIGHT= 480;

	private final int FONT_X = 0;
	private final int FONT_Y = 155;
	private final int FONT_WIDTH = 175;
	private final int FONT_HEIGHT = 201;
	private final int FONT_SRC_X = 823;
	private final int FONT_SRC_Y = 10;
	
	private final int RADIO_SOUND_X = 201;
	private final int RADIO_SOUND_Y = 297;
	private final int RADIO_MUSIC_X = 201;
	private final int RADIO_MUSIC_Y = 147;

	public settingsScreen() {
		super();
		
		mSettingsGroup = new Group("settingsGroup");
        // Both listeners must exist before config, which hands mListener to the radio buttons.
        mListener = new radioButtonListener();
		mMoveOutListener = new MoveOutCompleted();
        layOut();
		config();
	}
	
	public void layOut(){
		mSettingsGroup.width = GROUP_WIDTH;
		mSettingsGroup.height = GROUP_HEIGHT;
		mSettingsGroup.x = GROUP_X;
		mSettingsGroup.y = GROUP_Y;
	}
	
	public void config(){
		
		Image settings = new Image("settings",new TextureRegion(ResourceManager.getTexture("ui/SettingsScreen.png"), FONT_SRC_X, FONT_SRC_Y, FONT_WIDTH, FONT_HEIGHT));
		settings.width = FONT_WIDTH;
		settings.height = FONT_HEIGHT;
		settings.x = FONT_X;
		settings.y = FONT_Y;
		mSettingsGroup.addActor(settings);

		// The second argument is the ID that radioButtonListener switches on: 1 for music, 0 for
		// sound.
		mRadioButton_backMusic = new RadioButton("backMusic",1);
		mRadioButton_backMusic.width = mRadioButton_backMusic.region.getRegionWidth();
		mRadioButton_backMusic.height = mRadioButton_backMusic.region.getRegionHeight();
		// x is shifted right by the button's own height; for example, a 40-high region puts it at
		// 241.
		mRadioButton_backMusic.x = RADIO_MUSIC_X + mRadioButton_backMusic.height;
		mRadioButton_backMusic.y = RADIO_MUSIC_Y;
		mRadioButton_backMusic.setListener(mListener);
		
		mRadioButton_sound = new RadioButton("backSound",0);
		mRadioButton_sound.x = RADIO_SOUND_X + mRadioButton_sound.height;
		mRadioButton_sound.y = RADIO_SOUND_Y;
		mRadioButton_sound.setListener(mListener);
		
		mSettingsGroup.addActor(mRadioButton_backMusic);
		mSettingsGroup.addActor(mRadioButton_sound);
		
		// A button shows on when its Media "closed" flag is false.
		mRadioButton_backMusic.setRadioButtonStage(!Media.mIsCloseMusic);
		mRadioButton_sound.setRadioButtonStage(!Media.mIsCloseSound);
	}
	
	public void moveIn(){
		// Moves the group to its resting position over 0.2 seconds.
		MoveTo mLeftMove = MoveTo.$(GROUP_X, GROUP_Y, 0.2f);      
		mLeftMove.setTarget(mSettingsGroup);
		mSettingsGroup.action(mLeftMove);
		Media.playSound(Media.mSwitchScreenSound);
	}
	
	public void moveOut(){
		// Sliding to x = DEFAULT_RESOLUTION_WIDTH puts the group's left edge at the screen's right
		// edge. The completion listener then changes screens.
		MoveTo mRightMove = MoveTo.$(DEFAULT_RESOLUTION_WIDTH, GROUP_Y, 0.2f);   
		mRightMove.setTarget(mSettingsGroup);
		mRightMove.setCompletionListener(mMoveOutListener);
		mSettingsGroup.action(mRightMove);
		Media.playSound(Media.mSwitchScreenSound);
	}
	
	@Override
	public void onEnter(Screen preScreen) {

		super.onEnter(preScreen);
		
		Image backGround = new Image("settingsScreen",new TextureRegion(ResourceManager.getTexture("ui/SettingsScreen.png"), 0, 0, 800, 480));
		backGround.x = 0;
		backGround.y = 0;
		backGround.width = DEFAULT_RESOLUTION_WIDTH;
		backGround.height = DEFAULT_RESOLUTION_HEIGHT;
		addActor(backGround);
		
		addActor(mSettingsGroup);
		
		moveIn();
	}
	
	class MoveOutCompleted implements OnActionCompleted{

		@Override
		public void completed(Action action) {
			// Runs only after the slide-out action finishes, so the panel leaves fully before the
			// menu appears.
			RunnerGame.instance.switchScreen(new MainMenuScreen());
		}
		
	}

    /**
     * Converts the touch to stage space, then into the parent's local space, and tests it
     * inclusively against the child's rectangle. For example, with the group at x=147 and no
     * rotation or scale, stage x 400 becomes local 253, which hits a button spanning 241 to 281.
     */
    public boolean IsTouchInActor(int x,int y,com.badlogic.gdx.scenes.scene2d.Actor par,com.badlogic.gdx.scenes.scene2d.Actor child){
        toStageCoordinates(x, y, coords);
        if(child==null){
        	Log.i(TAG,"actor==null");
        }
        if (par!=null) {
            par.toLocalCoordinates(coords);
        }

        if (    coords.x >= child.x && coords.x <= (child.x + child.width ) &&
                coords.y >= child.y && coords.y <= (child.y + child.height))
        {
            return true;
        }
        return false;
    }
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		// Always returns true, which consumes the touch without calling the base handler, unlike
		// touchDragged and touchUp.
		Log.i(TAG,"touchDown x="+x+",y="+y +"the screen centerX"+centerX+",centerY="+centerY);
		toStageCoordinates(x, y, coords);
        if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_backMusic)){
            Log.i(TAG,"the point is in radiobutton rect");
            mRadioButton_backMusic.touchDown(coords.x, coords.y, pointer);
        }
        if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_sound)){
            Log.i(TAG,"the point is in radiobutton rect");
            mRadioButton_sound.touchDown(coords.x, coords.y, pointer);
        }
		return true;
	}
	
	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		Log.i(TAG,"touchDragged x="+x+",y="+y);
		toStageCoordinates(x, y, coords);
		Log.i(TAG,"coords x="+coords.x+",y="+coords.y);
		if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_backMusic)){
			mRadioButton_backMusic.touchDragged(coords.x, coords.y, pointer);
		}
		if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_sound)){
			mRadioButton_sound.touchDragged(coords.x, coords.y, pointer);
		}
		return super.touchDragged(x, y, pointer);
	}
	
	@Override
	public boolean touchUp(int x, int y, int pointer, int button) {
		Log.i(TAG,"touchUp x="+x+",y="+y);
		toStageCoordinates(x, y, coords);
		if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_backMusic)){
			mRadioButton_backMusic.touchUp(coords.x, coords.y, pointer);
		}
		if(IsTouchInActor(x,y,mSettingsGroup,mRadioButton_sound)){
			mRadioButton_sound.touchUp(coords.x, coords.y, pointer);
		}
		return super.touchUp(x, y, pointer, button);
	}
	
	public boolean keyDown(int keyCode){
		// The back key starts the slide-out, and the key still reaches the base handler.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			moveOut();
		}
		return super.keyDown(keyCode);
	}
	
	@Override
	public void render() {
		super.render();
	}
	
	/**
	 * Reads the state of the button named by ID, which that button has already set, and forwards
	 * it to Media; unknown IDs are ignored.
	 */
	public class radioButtonListener implements ActionListener{

		@Override
		public void Action(String name, int ID, float x, float y) {
			Log.i(TAG,"current choose radioButton="+ID);
			Log.i(TAG,"current radioButton 0 stage="+mRadioButton_backMusic.getCurrentStage());
			Log.i(TAG,"current radioButton 1 stage="+mRadioButton_sound.getCurrentStage());
			switch(ID){
				case 0:
					Media.setSoundStage(mRadioButton_sound.getCurrentStage());
					break;
				case 1:
					Media.setMusicStage(mRadioButton_backMusic.getCurrentStage());
					break;
				default:
					break;
			}
			
		}
		
	}

}
