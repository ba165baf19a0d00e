// Stand-in for the engine's scene2d ui.CheckBox: a labelled box that toggles isChecked and clicks its listener when released over it.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class CheckBox extends Actor {
	public boolean isChecked;
	private final String text;
	private ClickListener listener;

	public CheckBox(String text, CheckBoxStyle style) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setClickListener(ClickListener listener) {
		this.listener = listener;
	}

	public boolean touchDown(float x, float y, int pointer) {
		return true;
	}

	public void touchUp(float x, float y, int pointer) {
		if (hit(x, y) == null) return;
		isChecked = !isChecked;
		if (listener != null) listener.click(this);
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
	}

	public static class CheckBoxStyle {
	}
}
