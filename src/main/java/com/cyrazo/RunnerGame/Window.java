/*
 * A Group used as a pop-up on its parent screen. show and hide add or remove it as an actor of
 * that screen and track this in the flag read by isShow. creatButton cuts a texture region into a
 * button, places it and adds it to the window.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.ui.Button;

class Window extends Group
{
	private boolean	show	= false;
	private Screen	parentScreen;

	public Window( Screen parent )
	{
		parentScreen = parent;
	}

	public void show()
	{
		parentScreen.addActor( this );
		show = true;
	}

	public void hide()
	{
		parentScreen.removeActor( this );
		show = false;
	}

	public boolean isShow()
	{
		return show;
	}

	public Screen parentScreen()
	{
		return parentScreen;
	}

	public Button creatButton( Texture texture, int x, int y, int srcx, int srcy, int w, int h )
	{
		TextureRegion textureRegion = new TextureRegion( texture, srcx, srcy, w, h );
		NinePatch ninePatch = new NinePatch( textureRegion );
		// The same nine-patch fills all three patch arguments, so the button looks identical
		// whether pressed or not.
		Button.ButtonStyle style = new Button.ButtonStyle( ninePatch, ninePatch, ninePatch, 0, 0, 0, 0, null, Color.WHITE );
		Button button = new Button( style );
		button.width = w;
		button.height = h;
		button.x = x;
		button.y = y;
		this.addActor( button );
		return button;
	}
}
