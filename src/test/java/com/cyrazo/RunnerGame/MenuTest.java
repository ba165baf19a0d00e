/*
 * Drives the menus end to end through GameDriver. Each test starts at the main menu with
 * toMainMenu, acts with tap, drag and key, and moves time on with waitSeconds. It then checks the
 * type of game.screen() and the state of actors found by name. Menu buttons switch screens only
 * after their panel has slid out, so most actions are followed by a one second wait. JUnit builds
 * a new MenuTest, and so a new GameDriver, for each test, and closeApp closes it afterwards.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowProcess;

import android.view.KeyEvent;

/** The menus end to end, touched and keyed as a user does on the 800x480 screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class MenuTest {
	// Screen pixels (y down) of the main menu's buttons once its panel has slid in.
	static final int MENU_X = 650, PLAY_Y = 366, ABOUT_Y = 271, SETTINGS_Y = 189, OUTFITS_Y = 96;
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		game.close();
	}

	/** Taps a main menu button and waits for the panel to slide out. */
	static void open(GameDriver game, int buttonY) {
		game.tap(MENU_X, buttonY);
		// One second covers the slide; with no wait the old screen is still showing, as the first
		// test checks.
		game.waitSeconds(1);
	}

	private void back() {
		game.key(KeyEvent.KEYCODE_BACK);
	}

	@Test
	public void mainMenuButtonsOpenTheirScreensOnceThePanelSlidOut() {
		game.toMainMenu();
		assertTrue(game.screen() instanceof MainMenuScreen);
		// 275 is the panel's x once it has slid in; seeing it again after About shows that button
		// neither switches screen nor moves the panel.
		assertEquals(275, game.screen().findActor("mainMenuGrop").x, 0);
		game.tap(MENU_X, PLAY_Y);
		assertTrue(game.screen() instanceof MainMenuScreen);
		game.waitSeconds(1);
		assertTrue(game.screen() instanceof ThemeScreen);
		// Back from a sub screen also slides, so each back is followed by a wait before the next
		// button.
		back();
		game.waitSeconds(1);
		open(game, SETTINGS_Y);
		assertTrue(game.screen() instanceof settingsScreen);
		back();
		game.waitSeconds(1);
		open(game, OUTFITS_Y);
		assertTrue(game.screen() instanceof ClothPreviewScreen);
		back();
		game.waitSeconds(1);
		open(game, ABOUT_Y);
		assertTrue(game.screen() instanceof MainMenuScreen);
		assertEquals(275, game.screen().findActor("mainMenuGrop").x, 0);
		// On the main menu, Back opens QuitScreen at once, without a wait.
		back();
		assertTrue(game.screen() instanceof QuitScreen);
	}

	@Test
	public void quitAsksFirstAndYesEndsTheApp() {
		game.toMainMenu();
		// The first Back opens the quit prompt and the second closes it again.
		back();
		back();
		assertTrue(game.screen() instanceof MainMenuScreen);
		back();
		// The tap at x 597 dismisses the prompt without quitting.
		game.tap(597, 343);
		assertTrue(game.screen() instanceof MainMenuScreen);
		back();
		// The tap at x 198 ends the app: the activity finishes, RunnerGame.instance is cleared and
		// the process is killed.
		game.tap(198, 343);
		assertTrue(game.closed);
		assertTrue(game.activity.isFinishing());
		assertNull(RunnerGame.instance);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void themesSlideInStepByDragAndTheCentredOneOpensItsLevels() {
		game.toMainMenu();
		open(game, PLAY_Y);
		// The slider starts at x 200.
		ThreeSlider slider = (ThreeSlider) game.screen().findActor("slider");
		assertEquals(200, slider.x, 0);
		back();
		game.waitSeconds(1);
		assertTrue(game.screen() instanceof MainMenuScreen);
		open(game, PLAY_Y);
		slider = (ThreeSlider) game.screen().findActor("slider");
		// A 200 px drag left moves the slider one step, from x 200 to -200, so one step is 400 px.
		game.drag(500, 240, 300, 240);
		game.waitSeconds(1);
		assertEquals(-200, slider.x, 0);
		// A left step and then a right step cancel out, bringing the slider back to -200.
		game.drag(500, 240, 300, 240);
		game.waitSeconds(1);
		game.drag(300, 240, 500, 240);
		game.waitSeconds(1);
		assertEquals(-200, slider.x, 0);
		// A tap in the middle opens the centred theme, here index 1, and selects it.
		game.tap(400, 230);
		assertTrue(game.screen() instanceof LevelScreen);
		assertSame(LevelManager.getThemes().get(1), LevelManager.getSelectTheme());
	}

	@Test
	public void anOpenLevelOpensTheLoadingScreenAndALockedOneDoesNot() {
		game.toMainMenu();
		open(game, PLAY_Y);
		Theme egypt = LevelManager.getThemes().get(0);
		egypt.getLevels().get(2).unlock();
		// No wait is needed here because open has already waited for the theme screen.
		game.tap(400, 230);
		Screen levels = game.screen();
		assertTrue(levels instanceof LevelScreen);
		assertNotNull(levels.findActor("levelImage2"));
		assertNull(levels.findActor("levelImage3"));
		assertTrue(egypt.getLevels().get(1).isLock());
		// x 278 is level 1's button, which is still locked, so the tap keeps the same LevelScreen
		// instance.
		game.tap(278, 150);
		assertSame(levels, game.screen());
		// Back returns to ThemeScreen at once, but the wait lets its slide finish before the theme
		// is tapped again.
		back();
		assertTrue(game.screen() instanceof ThemeScreen);
		game.waitSeconds(1);
		game.tap(400, 230);
		// x 398 opens the unlocked level 2; the check accepts either screen so it does not depend
		// on how far loading has got.
		game.tap(398, 150);
		assertTrue(game.screen() instanceof LoadingScreen || game.screen() instanceof GameScreen);
		assertSame(egypt.getLevels().get(2), LevelManager.getSelectLevle());
	}

	@Test
	public void swipesOnTheSwitchesTurnMusicAndSoundOffAndOn() {
		game.toMainMenu();
		open(game, SETTINGS_Y);
		// A 150 px swipe right on the row at y 300 turns music off and leaves sound on; the row at
		// y 150 does the same for sound.
		game.drag(450, 300, 600, 300);
		assertTrue(Media.mIsCloseMusic);
		assertFalse(Media.mIsCloseSound);
		game.drag(600, 300, 450, 300);
		assertFalse(Media.mIsCloseMusic);
		game.drag(450, 150, 600, 150);
		assertTrue(Media.mIsCloseSound);
		// The settings screen stays up until the one second slide is over.
		back();
		assertTrue(game.screen() instanceof settingsScreen);
		game.waitSeconds(1);
		assertTrue(game.screen() instanceof MainMenuScreen);
	}

	@Test
	public void outfitButtonsStepWithinTheThreeOutfitsAndASliderTapShowsOne() {
		game.toMainMenu();
		open(game, OUTFITS_Y);
		Screen outfits = game.screen();
		FourVerticalSlider slider = (FourVerticalSlider) outfits.findActor("slider");
		// Stepping right stops at 2, the last of the three outfits.
		for (int i = 0; i < 3; i++)
			game.tap(600, 240);
		assertEquals(2, slider.getFocusActor());
		assertNotNull(outfits.findActor("role2"));
		game.tap(55, 240);
		game.tap(55, 240);
		game.tap(55, 240);
		assertEquals(0, slider.getFocusActor());
		assertNotNull(outfits.findActor("role0"));
		// A tap on the slider at 718,400 focuses outfit 2 directly, and only the focused outfit's
		// role actor remains.
		game.tap(718, 400);
		assertEquals(2, slider.getFocusActor());
		assertNotNull(outfits.findActor("role2"));
		assertNull(outfits.findActor("role0"));
		// Unlike settings, back here reaches the main menu with no wait.
		back();
		assertTrue(game.screen() instanceof MainMenuScreen);
	}

	@Test
	public void volumeKeysSetTheMusicVolumeOnMenusAndInTheLevel() {
		game.toMainMenu();
		// Each key moves the volume by one: v, then v+1 after up, then v-1 after two downs.
		int volume = game.musicVolume();
		game.key(KeyEvent.KEYCODE_VOLUME_UP);
		assertEquals(volume + 1, game.musicVolume());
		open(game, PLAY_Y);
		// x 158 opens level 0 of the first theme, which runs as GameScreen after the wait.
		game.tap(400, 230);
		game.tap(158, 150);
		game.waitSeconds(1);
		assertTrue(game.screen() instanceof GameScreen);
		game.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		game.key(KeyEvent.KEYCODE_VOLUME_DOWN);
		assertEquals(volume - 1, game.musicVolume());
	}
}
