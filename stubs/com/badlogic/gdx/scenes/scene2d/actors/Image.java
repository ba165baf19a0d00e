// Stand-in for the engine's scene2d actors.Image: a named actor showing a texture region over its box; it takes every touch that lands on it.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	public TextureRegion region;

	// No region and no size.
	public Image(String name) {
		this.name = name;
	}

	public Image(String name, Texture texture) {
		this(name, new TextureRegion(texture, 0, 0, texture.getWidth(), texture.getHeight()));
	}

	// Sized to the region.
	public Image(String name, TextureRegion region) {
		this.name = name;
		this.region = region;
		width = region.getRegionWidth();
		height = region.getRegionHeight();
	}

	public boolean touchDown(float x, float y, int pointer) {
		return true;
	}

	// The current region over (x, y, width, height), scaled around the origin.
	public void draw(SpriteBatch batch, float parentAlpha) {
		if (region == null) return;
		batch.draw(region, x, y, originX, originY, width, height, scaleX, scaleY, 0);
	}
}
