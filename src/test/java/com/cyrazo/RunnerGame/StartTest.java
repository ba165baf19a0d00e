/*
 * Checks the app's start through GameDriver. Launch shows the logo screen, which gives way to the
 * main menu and its music within three seconds. Closing Media while its sounds are still loading
 * leaves no uncaught failure on any thread.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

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

	@Test
	public void closingWhileTheSoundsLoadLetsThemFinishBeforeTheyAreReleased() throws InterruptedException {
		Vector<Throwable> failures = new Vector<Throwable>();
		Thread.UncaughtExceptionHandler host = Thread.getDefaultUncaughtExceptionHandler();
		// Failures on threads without their own handler, such as a sound loading thread, are
		// collected here; finally puts the host's handler back.
		Thread.setDefaultUncaughtExceptionHandler((thread, failure) -> failures.add(failure));
		try {
			game.toMainMenu();
			// Releasing the sounds the menu start loaded means the next initialize begins a new
			// load.
			Media.dispose();
			// A start's sounds are still loading when the app is closed at once.
			Media.initialize();
			Media.dispose();
			// Half a second lets the interrupted load run on, so any failure it raises is
			// collected before the check.
			Thread.sleep(500);
			Media.initialize();
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(host);
		}
		assertEquals(0, failures.size());
	}
}
