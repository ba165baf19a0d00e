// Stand-in for the engine's scene2d actors.Label: text drawn with a font at the label's x, y.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Label extends Actor {
	private final BitmapFont font;
	private final String text;

	public Label(String name, BitmapFont font, String text) {
		this.name = name;
		this.font = font;
		this.text = text;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		font.draw(batch, text, x, y);
	}
}
