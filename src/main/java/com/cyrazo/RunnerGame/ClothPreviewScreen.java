/*
 * A clothing preview screen. The left group shows a base figure with the selected cloth drawn over
 * it, a description image, and left and right arrow buttons. The right group holds a vertical
 * slider of thumbnails, which moves in from beyond the right edge when the screen is entered.
 * Every selection change goes through SetCurrentImage, whether it comes from the slider listener
 * or the arrow listener. Touches are hit-tested by hand for each actor with IsTouchInActor, whose
 * shared coords field carries the converted point into the forwarded call, and flags record which
 * actor was pressed so its release is delivered even outside it.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.MoveTo;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import java.util.Vector;

public class ClothPreviewScreen extends Screen {
	private final String TAG = "ClothPreviewScreen";

	private FourVerticalSlider mSlider;// 选择图片的滑动选择器

	private SliderListener mSliderListener;// 响应滑动事件的选择器
	
	private int mCurrentClothID;// 当前显示图片的ID
	
	private Group mLeftGroup,mRightGroup;
	
	final Vector2 coords = new Vector2();
	
	// VIEW DEF
	private final int SLIDER_WIDTH = 85;
	private final float LEFT_GROUP_X=0, LEFT_GROUP_Y=0, RIGHT_GROUP_X=533, RIGHT_GROUP_Y=0;
	private final float LEFT_GROUP_WIDTH=636, LEFT_GROUP_HEIGHT=480;

	private final float LEFT_BUTTON_X=18,RIGHT_BUTTON_X=564;
	private final float CLOTH_X=170, CLOTH_Y=92;
	private final float INSTRUCT_X=352,INSTRUCT_Y=86;
	
	private Vector<ResourceManager.PreviewImage> mPreviewImage=ResourceManager.clothScreen_PreviewImage;// 所有可预览的图片
	
	private boolean mIsTouchDown=false;// 当前是否按下滑动选择器
	
	private boolean mLeftButtonDown=false, mRigthButtonDown=false;
	
	private ClothPreviewListener mClothPreviewListener;
	

	// 初始化
	public ClothPreviewScreen() {
		// The listener must exist before SetCurrentImage attaches it to the arrow buttons. LayOut
		// must come before both following calls, because SetCurrentImage fills mLeftGroup and
		// ConfigSlider sizes itself against mRightGroup.
		mClothPreviewListener=new ClothPreviewListener();
		
		// 布置按钮等界面布局
		LayOut();

		// 显示当前选择服装
		SetCurrentImage(0);

		// 滑动底部条
		ConfigSlider();
	}

	public void onEnter(Screen preScreen) {
		super.onEnter(preScreen);
						
		// 背景
		Image bk=new Image("bk", ResourceManager.clothScreen_bkTexture);
		// The background is added before the two groups so it is drawn beneath them.
		bk.x=0;
		bk.y=0;
		bk.width=DEFAULT_RESOLUTION_WIDTH;
		bk.height=DEFAULT_RESOLUTION_HEIGHT;
		addActor(bk);

		MoveInAction();
		
		addActor(mLeftGroup);
		addActor(mRightGroup);
	}

	public void ConfigSlider() {

		// 设置预览图片的可滑动选择器
		mSlider = new FourVerticalSlider("slider", 
				SLIDER_WIDTH, LEFT_GROUP_Y, SliderWidget.LinearGroupLayout.Vertical,
				mPreviewImage.size());
		mSliderListener = new SliderListener();
		
		ImageButton button;

		// Each thumbnail button takes its list index as its ID, and SliderListener later uses that
		// ID as the preview index.
		for(int i=0;i<mPreviewImage.size();i++){
			button=new ImageButton("sliderButton" + i, i, mPreviewImage.get(i)
					.GetSliderPreview().region);
			mSlider.addActor(button);

			button.SetImagePosition((button.width-button.mButton.width)/2, (button.height-button.mButton.height)/2);
		}

		mSlider.setFocusActor(0);
		mSlider.setListener(mSliderListener);
		
		// Centres the slider horizontally in the right group and aligns its top with the top of
		// the screen. For example, with a slider 960 high and a screen 480 high, y = -480 and the
		// top lands at 480.
		mSlider.x = (mRightGroup.width-mSlider.width)/2;
		mSlider.y =- (mSlider.height-DEFAULT_RESOLUTION_HEIGHT);
		// The group grows to the slider's full height so the whole slider fits inside it.
		mRightGroup.height=mSlider.height;
		mRightGroup.addActor(mSlider);
		
	}

	public void LayOut() {

		// 左边显示角色预览及左右选择按钮
		mLeftGroup=new Group("clothGroup");
		mLeftGroup.x=LEFT_GROUP_X;
		mLeftGroup.y=LEFT_GROUP_Y;
		mLeftGroup.width=LEFT_GROUP_WIDTH;
		mLeftGroup.height=LEFT_GROUP_HEIGHT;
		
		// 右边的滑动选择器，初始位置在屏幕右侧之外
		mRightGroup=new Group("sliderGroup");
		// The right group starts just past the right edge and takes the width the left group
		// leaves, so MoveInAction can slide it in.
		mRightGroup.x=DEFAULT_RESOLUTION_WIDTH;
		mRightGroup.y=RIGHT_GROUP_Y;
		mRightGroup.width=DEFAULT_RESOLUTION_WIDTH - LEFT_GROUP_WIDTH;
		mRightGroup.height=LEFT_GROUP_HEIGHT;
		
	}

	public void MoveInAction() {

		// 右边进入动作
		MoveTo mRightMove = MoveTo.$(LEFT_GROUP_WIDTH, RIGHT_GROUP_Y, 0.2f);
		mRightMove.setTarget(mRightGroup);
		mRightGroup.action(mRightMove);
	}

	public void SetCurrentImage(int ID) {
		
		// 记录当前服装选择按钮ID
		mCurrentClothID = ID;

		// Out-of-range IDs are clamped: -1 becomes 0 and size becomes size - 1. This clamping is
		// also what stops the arrow buttons at the first and last items.
		if (mCurrentClothID < 0)
			mCurrentClothID = 0;// 容错操作
		if (mCurrentClothID >= mPreviewImage.size())
			mCurrentClothID = mPreviewImage.size() - 1;// 容错操作
		
		// The left group is rebuilt from nothing on every call, arrow buttons included, which is
		// why the same listener is attached again each time.
		mLeftGroup.clear();

		// ======ROLE=====

		Image naked=new Image("naked", ResourceManager.clothScreen_nakedTexture);
		naked.width=naked.region.getRegionWidth();
		naked.height=naked.region.getRegionHeight();
		naked.x=CLOTH_X;
		naked.y=CLOTH_Y;
		mLeftGroup.addActor(naked);

		// The cloth overlay shares the base figure's position and is added after it, so it draws
		// on top.
		Image role = mPreviewImage.get(mCurrentClothID).GetRolePreview();
		role.width=role.region.getRegionWidth();
		role.height=role.region.getRegionHeight();
		role.x=naked.x;
		role.y=naked.y;
		mLeftGroup.addActor(role);

		// The left button gets ID 1 and the right button ID 0. ClothPreviewListener switches on
		// exactly these values.
		SimpleImageButton button_left=new SimpleImageButton("btleft", 1, new TextureRegion(ResourceManager.clothScreen_image, 834, 14 , 74, 76), new TextureRegion(ResourceManager.clothScreen_image, 826, 114 , 80, 98));
		SimpleImageButton button_right=new SimpleImageButton("btright", 0, new TextureRegion(ResourceManager.clothScreen_image, 908, 14 , 74, 76), new TextureRegion(ResourceManager.clothScreen_image, 906, 114 , 80, 98));
		
		button_left.width=button_left.region.getRegionWidth();
		button_left.height=button_left.region.getRegionHeight();
		button_left.x=LEFT_BUTTON_X;
		// Centres the arrows vertically in the left group; the right arrow copies the same y.
		button_left.y=(LEFT_GROUP_HEIGHT-button_left.height)/2;
		
		button_right.width=button_right.region.getRegionWidth();
		button_right.height=button_right.region.getRegionHeight();
		button_right.x=RIGHT_BUTTON_X;
		button_right.y=button_left.y;
		
		button_left.SetListener(mClothPreviewListener);
		button_right.SetListener(mClothPreviewListener);
		
		mLeftGroup.addActor(button_left);
		mLeftGroup.addActor(button_right);

		Image cloth = mPreviewImage.get(mCurrentClothID).GetClothPreview();		
		cloth.width=cloth.region.getRegionWidth();
		cloth.height=cloth.region.getRegionHeight();
		cloth.x=INSTRUCT_X;
		cloth.y=INSTRUCT_Y;
		mLeftGroup.addActor(cloth);

	}

	public boolean IsTouchInActor(int x, int y, com.badlogic.gdx.scenes.scene2d.Actor group, com.badlogic.gdx.scenes.scene2d.Actor actor){

		// Converts the screen point to stage coordinates, then into the group's local space. The
		// result stays in coords for the caller to pass on, and the bounds test includes the
		// actor's edges.
		toStageCoordinates(x, y, coords);
		if ( actor==null )
			Log.i(TAG, "actor==null");
		if ( group!=null )
			group.toLocalCoordinates(coords);
		
		if ( coords.x<actor.x || coords.x>actor.x+actor.width ||
				coords.y<actor.y || coords.y>actor.y+actor.height )
			return false;
		
		return true;
	}


	@Override
	public boolean touchDown( int x, int y, int pointer, int button ){

		Log.i(TAG, "touchDown x="+x+",y="+y+"the screen centerX"+centerX + ",centerY="+centerY);

		// Each check overwrites coords, so each forward call comes straight after its own hit
		// test.
		if ( IsTouchInActor(x, y, findActor("sliderGroup"), findActor("slider")) ){
			findActor("slider").touchDown( coords.x, coords.y, pointer);
			mIsTouchDown = true;
		}
		if ( IsTouchInActor(x, y, findActor("clothGroup"), findActor("btleft")) ){
			mLeftButtonDown = true;
			findActor("btleft").touchDown( coords.x, coords.y, pointer );
		}
		if ( IsTouchInActor(x, y, findActor("clothGroup"), findActor("btright")) ){
			mRigthButtonDown = true;
			findActor("btright").touchDown( coords.x, coords.y, pointer );
		}
		return true;
	}

	@Override
	public boolean touchUp( int x, int y, int pointer, int button ){
		Log.i(TAG, "touchUp x="+x+",y="+y+"the screen centerX"+centerX + ",centerY="+centerY);

		// The hit test runs first, even when the flag is set, so coords hold this release point in
		// the group of the actor it is forwarded to.
		if (IsTouchInActor(x, y, findActor("sliderGroup"), findActor("slider")) || mIsTouchDown ){
			findActor("slider").touchUp( coords.x, coords.y, pointer );
			mIsTouchDown = false;
		}
		
		if ( IsTouchInActor(x, y, findActor("clothGroup"), findActor("btleft")) || mLeftButtonDown ){
			findActor("btleft").touchUp( coords.x, coords.y, pointer );
			mLeftButtonDown = false;
		}
		if ( IsTouchInActor(x, y, findActor("clothGroup"), findActor("btright")) || mRigthButtonDown ){
			findActor("btright").touchUp( coords.x, coords.y, pointer );
			mRigthButtonDown = false;
		}
	
		
		return super.touchUp( x, y, pointer, button );
	}

	@Override
	public boolean touchDragged( int x, int y, int pointer ){
		// The superclass handles the drag first. The slider then receives the drag only while the
		// point lies inside it.
		super.touchDragged( x, y, pointer );

		Log.i(TAG, "touchDragged x="+x+",y="+y+"the screen centerX"+centerX + ",centerY="+centerY);
		if ( IsTouchInActor(x, y, findActor("sliderGroup"), findActor("slider")) )
			findActor("slider").touchDragged( coords.x, coords.y, pointer );

		return true;
	}

	public boolean keyDown( int keycode ) {

		// 返回键
		if( keycode == KEY_RETURN )
		{		
			// The return key opens a new MainMenuScreen, and the key is still passed on to the
			// superclass.
			RunnerGame.instance.switchScreen( new MainMenuScreen() );
		}
		return super.keyDown( keycode );
	}
	
	class SliderListener implements ActionListener {
		@Override
		public void Action(String name, int ID, float x, float y) {
			Log.i(TAG, "touch slider button name=" + name + ",ID=" + (ID + 1));
			// ID is the thumbnail's list index, so it selects that preview directly; the log shows
			// it one-based.
			SetCurrentImage(ID);
		}

	}
	
	class ClothPreviewListener implements ActionListener{
		
		public void Action(String name, int ID, float x, float y) {
			Log.i(TAG, "click ID="+ID);
			// ID 1 (left) steps back and ID 0 (right) steps forward; any other ID leaves the index
			// as it is. Stepping forward from the last item goes one past the end, SetCurrentImage
			// clamps it back, and the slider focus is then set from the clamped value.
			switch(ID)
			{
			case 1:
				mCurrentClothID--;
				break;
			case 0:
				mCurrentClothID++;
				break;
			}
			
			Log.i(TAG, "current ID="+mCurrentClothID);
			
			SetCurrentImage(mCurrentClothID);
			
			mSlider.setFocusActor(mCurrentClothID);
		}
	}

}
