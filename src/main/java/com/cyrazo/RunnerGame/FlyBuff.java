/*
 * Buff that draws animated wings on its target. The wing animation carries a flying sound and
 * advances in tick after the base buff logic. It is drawn at the target's position and rotated by
 * the target's angle.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class FlyBuff extends Buff {

	static final String WING_ANIMATION_FILE = "Player/effect/wing.anim";
	private Animation animation;
	final float WING_OFFSET_X = 0.2f;
	final float WING_OFFSET_Y = -0.2f;

	public FlyBuff() {
		animation = new Animation();
		animation.setSound(Media.mFlying, 5);
		animation.create(WING_ANIMATION_FILE, false);
	}

	@Override
	public void render(Camera camera, SpriteBatch spriteBatch) {
		// The wings sit 0.2 units left of and 0.2 units above the target, since subtracting the
		// negative Y offset raises them.
		animation.render(camera.getScreenPosX(target().getPosition().x
				- WING_OFFSET_X) * GameWorld.INV_SCALE, camera
				.getScreenPosY(target().getPosition().y - WING_OFFSET_Y)
				* 50.0f, target().getAngle(), spriteBatch);
	}

	@Override
	public void tick(float deltaTime) {
		super.tick(deltaTime);
		animation.tick(deltaTime);
	}

}
