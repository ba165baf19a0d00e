// Stand-in for the engine's Texture: no renderer, so it only reads the PNG's size from the asset.
package com.badlogic.gdx.graphics;

import java.nio.ByteBuffer;

import com.badlogic.gdx.Gdx;

public class Texture {
	public enum TextureFilter { Linear }

	private final int width, height;

	/** Throws for a missing file. A PNG keeps its width and height at bytes 16 and 20. */
	public Texture(String internalPath) {
		ByteBuffer png = ByteBuffer.wrap(Gdx.files.internal(internalPath).readBytes());
		width = png.getInt(16);
		height = png.getInt(20);
	}

	public int getWidth() { return width; }
	public int getHeight() { return height; }
	public void setFilter(TextureFilter min, TextureFilter mag) { }
	public void dispose() { }
}
