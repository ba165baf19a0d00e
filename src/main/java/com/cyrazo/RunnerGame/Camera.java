/*
 * Keeps a world-space view that follows the player and stays inside the world bounds reported by
 * GameWorld. setViewport must run before the other methods, because it derives the world-space
 * viewport sizes, the follow offset and the OrthographicCamera from the chosen resolution.
 * moveCamera works out each new position from the player's coordinates and a small state machine
 * (normal following, inertia at a given speed, fixed-speed catch-up), which enableCameraInertia
 * and disableCameraInertia switch between. The screen-conversion and visibility helpers measure
 * against the position that moveCamera sets.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.math.Matrix4;

import java.util.Vector;

/**
 * @Comment 屏幕相机类
 */
public class Camera extends Actor {
	
	class Resolution {
		public float width,heigth,ratio;
		public Resolution( float w, float h ){
			width = w;
			heigth = h;
			ratio = w/h;
		}
	}
		
	private OrthographicCamera orthographicCamera;

	// 默认拉伸情况下的分辨率列表。
	private Vector<Resolution> defaultResolutions;
	
	// 世界中可视层的宽度
	private float viewportWidthInWorld;
	
	// 世界中可视层的高度
	private float viewportHeightInWorld;
	
	// 世界中可视层宽度的一半
	private float halfViewportWidthInWorld;
	
	// 世界中可视层高度的一半
	private float halfViewportHeightInWorld;
	
	// 相机跟随角色的水平偏移
	private float playerOffset;
	
	private float speed;
		
	final int MOVE_NORMAL = 0;
	final int MOVE_WITH_SPEED = 1;
	final int MOVE_WITH_SPEEDUP = 2;
	
	// 记录移动的状态
	private int state = MOVE_NORMAL;
		
	public Camera( int type ){
		super( type );
		initDefaultReslutions();
	}
	
	// 初始化默认的分辨率，当设置视口的分辨率时若发现不是默认的分辨率时拉伸显示到默认的分辨率上。
	private void initDefaultReslutions(){
		defaultResolutions = new Vector<Resolution>(2);
		defaultResolutions.add( new Resolution( 800, 480 ) );
	}
	
	/**
	 * 设置视口大小。
	 * 
	 * @param w 屏幕宽度
	 * @param h 屏幕高度
	 */
	public void setViewport( float w, float h ){
		// The aspect ratio is compared exactly against each default resolution. With only 800x480
		// listed, a 1600x960 screen (ratio 5/3) matches it, and any other ratio keeps the first
		// entry as well, so the rendered size is 800x480 either way.
		float ratio = w/h;
		float width = defaultResolutions.elementAt( 0 ).width;
		float heigth = defaultResolutions.elementAt( 0 ).heigth;
		for ( int i = 0; i < defaultResolutions.size(); i++ ){
			Resolution res = defaultResolutions.elementAt(i);
			if ( res.ratio == ratio ){
				width = res.width;
				heigth = res.heigth;
				break;
			}
		}	
		// 这里渲染出来的画面大小为:viewportWidthInWorld x viewportHeightInWorld,然后对其进行缩放显示到width x heigth上。
		viewportWidthInWorld = width * GameWorld.SCALE;
		viewportHeightInWorld = heigth * GameWorld.SCALE;
		halfViewportWidthInWorld = viewportWidthInWorld * 0.5f;
		halfViewportHeightInWorld = viewportHeightInWorld * 0.5f;	
		// With the camera centred at targetX = x + playerOffset, the player sits a quarter of the
		// viewport width in from the left edge.
		playerOffset = viewportWidthInWorld*0.25f;
		// The OrthographicCamera works in unscaled resolution units and is centred on them once
		// here. Scrolling is expressed through the actor position and the getScreenPos helpers
		// rather than through this camera.
		orthographicCamera = new OrthographicCamera( width, heigth );	
		orthographicCamera.position.set( width/2f, heigth/2f, 0 );
		orthographicCamera.update();
	}
	
	/**
	 * 根据指定角色的坐标移动相机，主要是关于最大最小X,Y值的限制影响相机的位置。
	 * @param x 角色的X坐标
	 * @param y	角色的Y坐标	
	 */
	public void moveCamera( float x, float y ){
		float playerPos = x;
		// In normal following, with playerOffset 10, a player at x=50 targets 60.
		float targetX = x + playerOffset;
		// Under inertia the camera steps from its last x by speed instead of tracking the player.
		// It moves to fixed-speed catch-up once the player has reached the camera centre.
		if ( state == MOVE_WITH_SPEED ){
			targetX = getPosition().x + speed; // 每次用上一次的位置进行 摄像机跟随的加速移动
			if ( playerPos >= getPosition().x ){ // 当角色追上摄像机的时候，改为固定速度跟随
				state = MOVE_WITH_SPEEDUP;
			}
		}else if ( state == MOVE_WITH_SPEEDUP ){
			// Catch-up steps by a fixed 0.7 per call. Normal following resumes once the player is
			// no more than playerOffset behind the new target.
			speed = 0.7f;
			targetX = getPosition().x + speed; // 每次用上一次的位置进行 摄像机跟随的加速移动
			if ( playerPos <= targetX-playerOffset ){ // 当摄像机追上角色的时候，恢复正常移动
				state = MOVE_NORMAL;
			}
		}
		
		// In every state the target is then clamped into [player, player + offset]. For example,
		// with offset 10 and the player at 50, a target of 65 becomes 60 and a target of 45
		// becomes 50.
		if ( targetX > playerPos+playerOffset ){
			targetX = playerPos + playerOffset;
		}else if ( targetX < playerPos ){
			targetX = playerPos;
		}
		
		// Keeps the view's left edge at world x 0 or beyond. The same rule applies vertically to y
		// just below.
		if ( targetX < halfViewportWidthInWorld ){
			targetX = halfViewportWidthInWorld;
		}
		
		if ( y < halfViewportHeightInWorld ){
			y = halfViewportHeightInWorld;
		}
		
		// The upper limits are applied after the lower ones, so in a world narrower than the
		// viewport they win, and the camera ends at worldWidth minus half the view.
		float maxPosX = GameWorld.instance().getWorldWidth()-halfViewportWidthInWorld;
		if ( targetX > maxPosX ){		
			targetX = maxPosX; // 若是到达地图的尽头,不跟随角色移动。
		}
		
		float maxPosY = GameWorld.instance().getWorldHeight()-halfViewportHeightInWorld;
		if ( y > maxPosY ){
			y = maxPosY; // 若是到达地图的尽头,不跟随角色移动。
		}
		
		setPosition( targetX, y );
	}
	
	/**
	 * Overwrites whatever state and speed were current.
	 */
	public void enableCameraInertia( float speed ){
		state = MOVE_WITH_SPEED;
		this.speed = speed;
	}
	
	public void disableCameraInertia(){
		// It only has an effect while inertia is still in MOVE_WITH_SPEED.
		if ( state == MOVE_WITH_SPEED ){
			state = MOVE_WITH_SPEEDUP;
		}
	}
	
	/**
	 * 将世界坐标X转换人屏幕坐标。
	 * @param worldPosX 世界坐标X
	 * @return
	 */
	public float getScreenPosX( float worldPosX ){
		// Measures from the view's left edge. With the camera at x=100 and a half width of 20,
		// world x 90 maps to 10.
		return worldPosX - getPosition().x + halfViewportWidthInWorld;
	}
	
	/**
	 * 获得要渲染的场景投影对象。
	 * 
	 * @return 渲染对象的场景投影。
	 */
	public Matrix4 getProjection(){	
		return orthographicCamera.combined;
	}
	
	/**
	 * 将世界坐标Y转换人屏幕坐标。
	 * @param worldPosY 世界坐标Y
	 * @return
	 */
	public float getScreenPosY( float worldPosY ){
		return worldPosY - getPosition().y + halfViewportHeightInWorld;
	}
	
	/**
	 * 判断给定矩形是否在视野中。
	 * @param width  矩形的宽
	 * @param height 矩形的高
	 * @return true：可见，false:不可见
	 */
	public boolean isVisible( float centerX ,float centerY, float width, float height ){
		// True when the rectangle centred at (centerX, centerY) overlaps the view, counting edges
		// that only touch.
		return Math.abs( centerX - getPosition().x ) <=  halfViewportWidthInWorld + width/2 && Math.abs( centerY - getPosition().y ) <=  halfViewportHeightInWorld + height/2;
	}
		
	public float getViewportWidthInWorld() {
		return viewportWidthInWorld;
	}

	public float getViewportHeightInWorld() {
		return viewportHeightInWorld;
	}
	
	public float getHalfViewportWidthInWorld() {
		return halfViewportWidthInWorld;
	}

	public float getHalfViewportHeightInWorld() {
		return halfViewportHeightInWorld;
	}
	
	public float getViewportWidth(){
		return orthographicCamera.viewportWidth;
	}
	
	public float getViewportHeight(){
		return orthographicCamera.viewportHeight;
	}
}
