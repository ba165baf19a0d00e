package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class StartTest {
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		game.close();
	}

	@Test
	public void theLogoFadesIntoTheMainMenuWithItsMusic() {
		game.launch();
		assertTrue(game.screen() instanceof CyrazoLogoScreen);
		game.waitSeconds(3);
		assertTrue(game.screen() instanceof MainMenuScreen);
		assertNotNull(Media.mCurrentMusic);
	}
}
