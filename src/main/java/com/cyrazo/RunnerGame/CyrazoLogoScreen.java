/*
 * Splash screen that fades a logo in over two seconds at the screen centre. When the fade
 * finishes, its listener sets a flag. The next tick sees the flag, loads UI resources, initializes
 * levels and switches to the main menu, so loading starts only after the logo is fully shown.
 */
package com.cyrazo.RunnerGame;

import android.util.Log;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.OnActionCompleted;
import com.badlogic.gdx.scenes.scene2d.actions.FadeIn;
import com.badlogic.gdx.scenes.scene2d.interpolators.LinearInterpolator;
import com.badlogic.gdx.scenes.scene2d.ui.Image;

class CyrazoLogoScreen extends Screen {
	private final String TAG = "CyrazoLogoScreen";
	private boolean animationComplete = false;

	CyrazoLogoScreen() {
	}

	class FadeInComplete implements OnActionCompleted {
		@Override
		public void completed(Action action) {
			Log.i(TAG, "will show MainMenuScreen");
			animationComplete = true;
		}
	}

	@Override
	public void onEnter(Screen preScreen) {
		super.onEnter(preScreen);

		Texture txt = ResourceManager.getTexture("ui/logoscreen.png");
		// Only the 377x266 region at the texture's top-left corner is drawn.
		TextureRegion region = new TextureRegion(txt, 0, 0, 377, 266);

		Image backImg = new Image(region);
		backImg.x = width / 2.0f;
		backImg.y = height / 2.0f;
		addActor(backImg);

		Log.i(TAG, "MainMenuScreen");
		FadeIn fi = FadeIn.$(2f);
		fi.setCompletionListener(new FadeInComplete());

		// Alpha starts at zero so the linear fade has a range to raise the logo through.
		backImg.color.a = 0;
		fi.setTarget(backImg);
		fi.setInterpolator(LinearInterpolator.$());
		backImg.action(fi);
	}

	@Override
	public void tick(float dt) {
		super.tick(dt);

		if (animationComplete) {
			ResourceManager.loadUIResource();
			LevelManager.initialize();
			switchScreen(new MainMenuScreen());
		}
	}

}
