package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.Vector;

//group actor:这个是菜单主界面!
class MainMenuScreen extends Screen {

    /**
     * Full 800x480 background region; it and the wood panel region are both cut from bgTexture in
     * ConfigImage.
     */
    private TextureRegion mBgTextureRegion;
    private TextureRegion mBgTextureRegion_wood;
    private Texture bgTexture;
    /**
     * ID of the last clicked button, set by MenuButtonListener and read only once the slide-out
     * animation completes.
     */
    private int mNextScreenID;

    /**
     * Resting place of the panel group after MoveInAction; MoveOutAction moves it 535 further
     * right, to x 810.
     */
    private final int RIGHT_GROUP_X = 275;
    private final int RIGHT_GROUP_Y = 0;
    private final int RIGHT_GROUP_WIDTH = 525;
    private final int RIGHT_GROUP_HEIGHT = 480;

    /**
     * Position of the button column inside the panel group, not on the screen.
     */
    private final int BUTTON_GROUP_X = 270;
    private final int BUTTON_GROUP_Y = 60;
    private final int BUTTON_GROUP_WIDTH = 245;
    private final int BUTTON_GROUP_HEIGHT = 385;

    private Group mGroup;//主group内有木板背景和按钮group!
    private LinearGroup mRightButtonGroup = new LinearGroup("MainMenuRightButtonGroup", BUTTON_GROUP_WIDTH, BUTTON_GROUP_HEIGHT, LinearGroup.LinearGroupLayout.Vertical);//按钮群嘛!
    /**
     * Buttons in the order they are stacked in mRightButtonGroup; each index here matches the ID
     * the button was built with.
     */
    private Vector<SimpleImageButton> mButton = new Vector<SimpleImageButton>();
    private MenuButtonListener mListener = new MenuButtonListener();
    /**
     * One listener for each slide direction, reused by every MoveTo created below.
     */
    private MoveOutCompleted mMoveOutListener = new MoveOutCompleted();
    private MoveInCompleted mMoveInListener = new MoveInCompleted();


    /**
     * The group must exist before LayOut, which positions it and adds children to it.
     */
    public MainMenuScreen() {
        mGroup = new Group("mainMenuGrop");
        LayOut();
    }

    /**
     * All regions come from one atlas: the background at the top-left 800x480, the wood panel
     * directly below it, and two regions per button in a column near x 800. IDs 0 to 3 are the
     * values MoveOutCompleted switches on; buttons 0, 1 and 3 report clicks through mListener.
     */
    public void ConfigImage() {
        bgTexture = ResourceManager.getTexture("ui/MainMenuScreen.png");
        mBgTextureRegion = new TextureRegion(bgTexture, 0, 0, 800, 480);
        mBgTextureRegion_wood = new TextureRegion(bgTexture, 0, 480, 525, 477);

        SimpleImageButton button = null;

        button = new SimpleImageButton("clothButton", 0, new TextureRegion(bgTexture, 800, 419, 224, 81), new TextureRegion(bgTexture, 800, 500, 224, 85));
        button.SetListener(mListener);
        mButton.addElement(button);

        button = new SimpleImageButton("settingsButton", 1, new TextureRegion(bgTexture, 800, 585, 224, 65), new TextureRegion(bgTexture, 800, 650, 224, 67));
        button.SetListener(mListener);
        mButton.addElement(button);

        button = new SimpleImageButton("aboutButton", 2, new TextureRegion(bgTexture, 800, 717, 224, 60), new TextureRegion(bgTexture, 800, 777, 224, 62));
        mButton.addElement(button);

        button = new SimpleImageButton("playButton", 3, new TextureRegion(bgTexture, 779, 838, 245, 90), new TextureRegion(bgTexture, 779, 928, 245, 96));
        button.SetListener(mListener);
        mButton.addElement(button);
    }

    /**
     * Sizes the panel group to the wood panel area and starts it at x DEFAULT_RESOLUTION_WIDTH, so
     * the first MoveInAction slides it from there to RIGHT_GROUP_X.
     */
    public void LayOut() {
        Image mImage = null;
        //group and positon!
        mGroup.x = DEFAULT_RESOLUTION_WIDTH;
        mGroup.y = 0;
        mGroup.width = RIGHT_GROUP_WIDTH;
        mGroup.height = RIGHT_GROUP_HEIGHT;

        // Must run before the images and buttons below are used, since it creates the regions and
        // fills mButton.
        ConfigImage();

        //1. wood background image config!
        mImage = new Image("backGround_wood", mBgTextureRegion_wood);
        mImage.x = 0;
        mImage.y = 0;
        // Image size comes from its region, 525x477 for the wood panel.
        mImage.width = mImage.region.getRegionWidth();
        mImage.height = mImage.region.getRegionHeight();

        //2. right button group config! size and positon (their just button! nothing else!)
        mRightButtonGroup.x = BUTTON_GROUP_X;
        mRightButtonGroup.y = BUTTON_GROUP_Y;
        mRightButtonGroup.width = BUTTON_GROUP_WIDTH;
        mRightButtonGroup.height = BUTTON_GROUP_HEIGHT;
        // Spacing of 20 between buttons inside the 245x385 column.
        mRightButtonGroup.setGap(20);

        // Buttons go in mButton order, so the cloth button is placed first in the column and the
        // play button last.
        for (int i = 0; i < mButton.size(); i++) {
            mRightButtonGroup.addActor(mButton.get(i));//把按钮加到 right button group里!
        }

        // The wood is added before the buttons so the buttons draw over it.
        mGroup.addActor(mImage);
        mGroup.addActor(mRightButtonGroup);

    }

    @Override
    public void onEnter(Screen preScreen) {
        super.onEnter(preScreen);

        // bottom level!
        Image mBackground = new Image("backGround", mBgTextureRegion);
        // Added first so every actor added after it draws on top.
        addActor(mBackground);

        addActor(mGroup);
        Image mTextMessage = new Image("copyright", ResourceManager.getTexture("ui/hanzi.png"));
        mTextMessage.x = 0;
        mTextMessage.y = 0;
        mTextMessage.width = mTextMessage.region.getRegionWidth();
        mTextMessage.height = mTextMessage.region.getRegionHeight();
        addActor(mTextMessage);
        // Slides the panel in and keeps the buttons off until it arrives.
        MoveInAction();
        ResourceManager.releaseTexture("ui/logoscreen.png");
    }

    //移动动画接口1!
    public void MoveOutAction() {

        //RigthGroup
        MoveTo mRightMove = MoveTo.$(RIGHT_GROUP_X + 535, RIGHT_GROUP_Y, 0.2f);
        // The MoveTo targets x 810 (275 + 535) over 0.2 seconds; its completion listener then
        // picks the next screen from mNextScreenID.
        mRightMove.setTarget(mGroup);
        mRightMove.setCompletionListener(mMoveOutListener);
        mGroup.action(mRightMove);

        // Buttons are disabled at once so no second click can change mNextScreenID while the panel
        // is leaving.
        for (int i = 0; i < mButton.size(); i++) {
            mButton.get(i).SetActive(false);
        }

        Media.playSound(Media.mSwitchScreenSound);

    }

    //移动动画接口2!
    public void MoveInAction() {

        //RigthGroup
        MoveTo mRightMove = MoveTo.$(RIGHT_GROUP_X, RIGHT_GROUP_Y, 0.2f);
        // Moves the panel to its resting place at 275,0 over 0.2 seconds; MoveInCompleted then
        // turns the buttons on.
        mRightMove.setTarget(mGroup);
        mRightMove.setCompletionListener(mMoveInListener);
        mGroup.action(mRightMove);

        // Buttons stay off for the whole slide and come back only in MoveInCompleted.
        for (int i = 0; i < mButton.size(); i++) {
            mButton.get(i).SetActive(false);
        }

        Media.playSound(Media.mSwitchScreenSound);
    }

    //KEY DOWN EVENT
    @Override
    public boolean keyDown(int keycode) {
        if (keycode == KEY_RETURN) {
            // The event is still passed to super afterwards.
            RunnerGame.instance.switchScreen(new QuitScreen());
        }
        return super.keyDown(keycode);
    }

    /**
     * Records the clicked ID before starting the slide-out, because the screen switch happens only
     * when that animation completes.
     */
    class MenuButtonListener implements ActionListener {

        @Override
        public void Action(String name, int ID, float x, float y) {
            Log.i("Screen", "MenuButtonListener" + " click button ID:" + ID);
            mNextScreenID = ID;
            MoveOutAction();
        }

    }

    class MoveOutCompleted implements OnActionCompleted {

        @Override
        public void completed(Action action) {
            // ID 3 (play) opens ThemeScreen, 1 the settings screen and 0 the cloth preview; ID 2
            // and any other value switch nothing.
            switch (mNextScreenID) {
                case 3:
                    RunnerGame.instance.switchScreen(new ThemeScreen());
                    break;
                case 1:
                    RunnerGame.instance.switchScreen(new settingsScreen());
                    break;
                case 0:
                    RunnerGame.instance.switchScreen(new ClothPreviewScreen());
                    break;
                case 2:

                    break;
                default:
                    Log.i("Screen", "no match button actionlistener");
                    break;
            }
        }

    }

    class MoveInCompleted implements OnActionCompleted {

        @Override
        public void completed(Action action) {
            // This is the only place the buttons are reactivated, after the panel has arrived.
            for (int i = 0; i < mButton.size(); i++) {
                mButton.get(i).SetActive(true);
            }

            // playMenuBackMusic returns early while the menu track is already playing, so coming
            // back to this screen does not restart it.
            Media.playMenuBackMusic();
        }

    }

}
