/*
 * A button that fires touchDownListener on the press itself, and only when hit reports the press
 * over the button. touchUp only clears isPressed, and touchDown claims every press.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ClickListener;

public class TouchDownButton extends Button 
{
	ClickListener touchDownListener = null;

	public TouchDownButton(ButtonStyle style) 
	{
		super(style);
	}

	@Override
	public boolean touchDown (float x, float y, int pointer) 
	{
		isPressed = true;
		if (touchDownListener != null && hit(x, y) != null)
		{
			touchDownListener.click(this);
		}
		
		return true;
    }

    @Override
    public void touchUp (float x, float y, int pointer) 
    {
		isPressed = false;
    }

	public void setTouchDownListener (ClickListener listener) 
	{
		touchDownListener = listener;
	}
}
