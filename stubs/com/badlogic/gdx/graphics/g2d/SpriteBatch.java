// Stand-in for the engine's SpriteBatch: no renderer, so it keeps its projection and draws nothing; once disposed it can't begin.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.math.Matrix4;

public class SpriteBatch {
	private Matrix4 projection = new Matrix4();
	private boolean drawing, disposed;

	/**
	 * Unlike libGDX, which throws on begin while drawing or on end when not drawing, this stub
	 * never checks.
	 */
	public void begin() {
		if (disposed) throw new IllegalStateException("SpriteBatch used after dispose");
		drawing = true;
	}
	public void dispose() { disposed = true; }
	public void end() { drawing = false; }
	public void setProjectionMatrix(Matrix4 projection) { this.projection = projection; }
	public Matrix4 getProjectionMatrix() { return projection; }

	public void draw(TextureRegion region, float x, float y) { }
	public void draw(TextureRegion region, float x, float y, float width, float height) { }
	public void draw(TextureRegion region, float x, float y, float originX, float originY, float width, float height,
			float scaleX, float scaleY, float rotation) { }
	public void draw(Texture texture, float x, float y, float width, float height) { }
}
