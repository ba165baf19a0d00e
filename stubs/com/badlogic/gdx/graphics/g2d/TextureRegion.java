// Stand-in for the engine's TextureRegion: a rectangle of a texture, y from its top, that can be flipped.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

public class TextureRegion {
	private final Texture texture;
	private final int x, y, width, height;
	private boolean flipX, flipY;

	public TextureRegion(Texture texture, int x, int y, int width, int height) {
		this.texture = texture;
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public Texture getTexture() { return texture; }
	public int getRegionWidth() { return width; }
	public int getRegionHeight() { return height; }

	public void flip(boolean x, boolean y) {
		flipX ^= x;
		flipY ^= y;
	}
}
