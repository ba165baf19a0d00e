/*
 * Adds a release callback: the inherited press listener still fires on touchDown, and
 * touchUpListener fires only if the release point still hits the button.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class TouchDownUpButton extends TouchDownButton 
{
	ClickListener touchUpListener = null;
	public TouchDownUpButton(ButtonStyle style) 
	{
		super(style);
	}

	@Override
	public void touchUp (float x, float y, int pointer) 
	{
		isPressed = false;
		if (touchUpListener != null && hit(x, y) != null)
		{
			touchUpListener.click(this);
		}
    }

	public void setTouchUpListener (ClickListener listener) 
	{
		touchUpListener = listener;
	}
}
