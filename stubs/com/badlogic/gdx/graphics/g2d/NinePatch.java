// Stand-in for the engine's NinePatch: keeps the region it stretches.
package com.badlogic.gdx.graphics.g2d;

public class NinePatch {
	private final TextureRegion region;

	public NinePatch(TextureRegion region) {
		this.region = region;
	}
}
