/*
 * Draws one texture region centred on a world position that is kept in this component, not read
 * from the owner. Every constructor funnels into create: a texture given directly or looked up by
 * path, a source rectangle (the whole texture by default) and a position (0,0 by default). render
 * draws only when the camera reports the region visible.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class SpriteComponent extends Component {
	protected TextureRegion textureRegion;
	/**
	 * Half sizes use integer division, e.g. w = 65 gives 32, so odd sizes shift the drawn image by
	 * up to half a pixel.
	 */
	protected int halfWidth;
	protected int halfHeight;
	protected float posX;
	protected float posY;
	
	public SpriteComponent(Actor owner, String path) {
		super(owner);
		Texture texture = ResourceManager.getTexture(path);
		this.create(
				texture,
				0,
				0,
				texture.getWidth(),
				texture.getHeight(),
				0,
				0);
	}
	
	public SpriteComponent(Actor owner, String path, float x, float y) {
		super(owner);
		Texture texture = ResourceManager.getTexture(path);
		this.create(
				texture,
				0,
				0,
				texture.getWidth(),
				texture.getHeight(),
				x,
				y);
	}
	
	/**
	 * Here the region always starts at the texture's top-left corner; only its width and height
	 * are set.
	 */
	public SpriteComponent(Actor owner, String path, float x, float y, int w, int h) {
		super(owner);
		this.create(
				ResourceManager.getTexture(path),
				0,
				0,
				w,
				h,
				x,
				y);
	}
	
	public SpriteComponent(Actor owner, String path, int sx, int sy, int w, int h, float x, float y) {
		super(owner);
		this.create(
				ResourceManager.getTexture(path),
				sx,
				sy,
				w,
				h,
				x,
				y);
	}
	
	public SpriteComponent(Actor owner, Texture texture) {
		super(owner);
		this.create(
				texture,
				0,
				0,
				texture.getWidth(),
				texture.getHeight(),
				0,
				0);
	}
	
	public SpriteComponent(Actor owner, Texture texture, float x, float y) {
		super(owner);
		this.create(
				texture,
				0,
				0,
				texture.getWidth(),
				texture.getHeight(),
				x,
				y);
	}
	
	public SpriteComponent(Actor owner, Texture texture, float x, float y, int w, int h) {
		super(owner);
		this.create(
				texture,
				0,
				0,
				w,
				h,
				x,
				y);
	}
	
	public SpriteComponent(Actor owner, Texture texture, int sx, int sy, int w, int h, float x, float y) {
		super(owner);
		this.create(
				texture,
				sx,
				sy,
				w,
				h,
				x,
				y);
	}
	
	/**
	 * Moves the draw point only; the owner actor's position is not changed.
	 */
	public void setPosition(float x, float y) {
		this.posX = x;
		this.posY = y;
	}
	
	private void create(Texture texture, int sx, int sy, int w, int h, float x, float y) {
		textureRegion = new TextureRegion(texture, sx, sy, w, h);
		halfWidth = w / 2;
		halfHeight = h / 2;
		posX = x;
		posY = y;
	}
	
	@Override
	public void tick(float delta) {}

	@Override
	public void render(Camera camera, SpriteBatch spriteBatch) {
		if (null != textureRegion) {
			if (camera.isVisible(posX, posY,
					textureRegion.getRegionWidth(),
					textureRegion.getRegionHeight()))
			{
				// Converts the world position to screen space, scales it by INV_SCALE, then
				// subtracts the half size so that the region is centred on that point.
				spriteBatch.draw(
						textureRegion,
						camera.getScreenPosX(posX) * GameWorld.INV_SCALE - halfWidth,
						camera.getScreenPosY(posY) * GameWorld.INV_SCALE - halfHeight);
			}
		}
	}
}
