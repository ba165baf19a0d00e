// Stand-in for the engine's BitmapFont with its built-in font: no renderer, so it keeps its settings and draws nothing.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

public class BitmapFont {
	private Color color = Color.WHITE;
	private float scaleX = 1, scaleY = 1;

	public void setColor(Color color) { this.color = color; }

	public void setScale(float scaleX, float scaleY) {
		this.scaleX = scaleX;
		this.scaleY = scaleY;
	}

	public void draw(SpriteBatch batch, CharSequence text, float x, float y) { }
	public void dispose() { }
}
