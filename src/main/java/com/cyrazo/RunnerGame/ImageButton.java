/*
 * Wraps one SimpleImageButton in a scene2d Group so the group's bounds and the inner image's
 * offset can be set separately. Listeners go straight to the inner button, and touch events are
 * logged before the normal Group handling runs.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

public class ImageButton extends Group {
	private final String TAG = "ImageButton";

	/**
	 * Public so callers can reach the inner button directly; every constructor sets it.
	 */
	public SimpleImageButton mButton;
	
	public ImageButton(String name, int ID, Texture texture_normal) {
		super(name);
		mButton = new SimpleImageButton(name, ID, texture_normal);
		this.addActor(mButton);
	}
	
	public ImageButton(String name, int ID, TextureRegion textureRegion) {
		super(name);
		mButton = new SimpleImageButton(name, ID, textureRegion);
		this.addActor(mButton);
	}
	
	public ImageButton(String name, int ID, TextureRegion textureRegion_normal, TextureRegion textureRegion_down) {
		super(name);
		mButton = new SimpleImageButton(name, ID, textureRegion_normal, textureRegion_down);
		this.addActor(mButton);
	}
	
	public void SetPosition(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	/**
	 * Positions the inner button relative to the group and resizes it to the pixel size of its
	 * region.
	 */
	public void SetImagePosition(float x, float y) {
		mButton.x = x;
		mButton.y = y;
		mButton.width = mButton.region.getRegionWidth();
		mButton.height = mButton.region.getRegionHeight();
	}

	public void SetListener(ActionListener listener) {
		mButton.SetListener(listener);
	}
	
	/**
	 * Logs the event and returns whatever the Group's own touch handling reports.
	 */
	public boolean touchDown(float x, float y, int pointer) {
		Log.i(TAG, "touchDown");
		return super.touchDown(x, y, pointer);
	}
	
	public void touchUp(float x, float y, int pointer) {
		Log.i(TAG, "touchUp");
		super.touchUp(x, y, pointer);
	}
	
	public void touchDragged(float x, float y, int pointer) {
		Log.i(TAG, "touchDragged");
		super.touchDragged(x, y, pointer);
	}

}
