// Stand-in for the engine's scene2d ui.Image: a texture region drawn at its natural size, centred in the actor's box (which starts 0x0).
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
	private final TextureRegion region;

	public Image(TextureRegion region) {
		this.region = region;
	}

	public void draw(SpriteBatch batch, float parentAlpha) {
		float w = region.getRegionWidth(), h = region.getRegionHeight();
		batch.draw(region, x + (width - w) / 2, y + (height - h) / 2, w, h);
	}
}
