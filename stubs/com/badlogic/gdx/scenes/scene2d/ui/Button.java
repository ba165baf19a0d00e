// Stand-in for the engine's scene2d ui.Button: takes a press and clicks its listener when released over the button.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.NinePatch;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Button extends Actor {
	public boolean isPressed;
	private ClickListener listener;

	// The style's patches (up, down, checked) are not kept: there is nothing to draw them with here.
	public Button(ButtonStyle style) {
	}

	// null removes the listener.
	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public boolean touchDown(float x, float y, int pointer) {
		isPressed = true;
		return true;
	}

	public void touchUp(float x, float y, int pointer) {
		isPressed = false;
		if (listener != null && hit(x, y) != null) listener.click(this);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public static class ButtonStyle {
		public ButtonStyle(NinePatch up, NinePatch down, NinePatch checked, float padLeft, float padRight, float padTop,
				float padBottom, BitmapFont font, Color fontColor) {
		}
	}
}
