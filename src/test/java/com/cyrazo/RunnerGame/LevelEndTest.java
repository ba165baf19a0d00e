/*
 * Plays the first level through GameDriver's taps until it is lost or won, then taps the failed,
 * pass and pause menus and checks where each button leads. awaitEnd() treats a paused GameWorld as
 * the end of the level. assertRestarted() is the shared check after any replay or next level:
 * countdown running, not paused, score 0 and three lives.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Group;

import android.view.KeyEvent;

/** A level is lost, won and paused, and its menus lead on. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class LevelEndTest {
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		game.close();
	}

	/** Waits until the level ends and pauses. */
	private void awaitEnd() {
		// Polls for at most 150 × 0.1 = 15 seconds of game time.
		for (int i = 0; i < 150 && !GameWorld.instance().isPause(); i++)
			game.waitSeconds(0.1);
		assertTrue(GameWorld.instance().isPause());
	}

	/** Jumps the metal box and the gap, then flies from the wing to the pass point. */
	private void winLevel() {
		game.runTo(32);
		game.tap(100, 240);
		game.runTo(58);
		game.tap(100, 240);
		awaitEnd();
		assertTrue(menu("passMenu").isShow());
	}

	private Window menu(String name) {
		return (Window) GameDriver.field(game.screen(), name);
	}

	private boolean lockShown(int level) {
		// A level counts as locked while its image group holds more than one actor.
		return ((Group) game.screen().findActor("levelImage" + level)).getActors().size() > 1;
	}

	private void assertRestarted() {
		assertTrue(game.countingDown());
		assertFalse(GameWorld.instance().isPause());
		assertEquals(0, DataStore.getInt("score"));
		assertEquals(3, DataStore.getInt("life"));
	}

	@Test
	public void aLevelIsLostByLivesOrTheGapThenReplayedOrQuit() {
		game.startFirstLevel();
		// Running on from x 4 without ever jumping costs all three lives.
		game.runTo(4);
		awaitEnd();
		assertEquals(0, DataStore.getInt("life"));
		assertTrue(menu("faliedMenu").isShow());

		game.tap(485, 358);
		assertFalse(menu("faliedMenu").isShow());
		assertRestarted();

		// This time the box is jumped but the gap is not. The level ends with the player between x
		// 60 and 64 and all three lives left.
		game.runTo(32);
		game.tap(100, 240);
		awaitEnd();
		assertTrue(game.x() > 60 && game.x() < 64);
		assertEquals(3, DataStore.getInt("life"));
		assertTrue(menu("faliedMenu").isShow());

		game.tap(310, 358);
		game.waitSeconds(0.5);
		assertTrue(game.screen() instanceof LevelScreen);
	}

	@Test
	public void aWonLevelOpensTheNextOneForGood() {
		game.toMainMenu().openLevelScreen();
		assertTrue(lockShown(1));
		game.tap(158, 147);
		winLevel();
		assertFalse(LevelManager.getSelectTheme().getLevels().get(1).isLock());

		// Replay from the pass menu. After the next win, 485 goes on to the second level, and
		// after the one after that, 305 goes back to the level screen.
		game.tap(395, 358);
		assertFalse(menu("passMenu").isShow());
		assertRestarted();

		winLevel();
		game.tap(485, 358);
		game.waitSeconds(0.5);
		assertTrue(game.screen() instanceof GameScreen);
		assertEquals("EgyptStyle_Level_02", LevelManager.getSelectLevle().getName());
		assertRestarted();

		winLevel();
		game.tap(305, 358);
		game.waitSeconds(0.5);
		assertTrue(game.screen() instanceof LevelScreen);
		assertFalse(lockShown(1));

		// The unlock is still there after the app restarts.
		game.restart();
		game.waitSeconds(3);
		game.openLevelScreen();
		assertFalse(lockShown(1));
		assertFalse(lockShown(2));
	}

	@Test
	public void backPausesTheLevelAndThePauseMenuResumesReplaysOrQuits() {
		game.startFirstLevel();
		game.runTo(20);
		game.key(KeyEvent.KEYCODE_BACK);
		float x = game.x();
		game.waitSeconds(1);
		Window pauseMenu = menu("pauseMenu");
		assertTrue(pauseMenu.isShow());
		// After a second the pause menu has slid to x 500, and the player has not moved while
		// paused.
		assertEquals(500, pauseMenu.x, 0);
		assertTrue(GameWorld.instance().isPause());
		assertEquals(x, game.x(), 0);

		game.tap(651, 236);
		game.waitSeconds(0.5);
		assertFalse(pauseMenu.isShow());
		assertFalse(GameWorld.instance().isPause());
		assertFalse(game.countingDown());
		// Resuming skips the countdown, and the player runs less than 10 units in the half second.
		assertTrue(game.x() > x && game.x() < x + 10);

		game.key(KeyEvent.KEYCODE_BACK);
		game.waitSeconds(0.5);
		// The pause menu's button near the top replays the level, and the one near the bottom
		// quits to the level screen.
		game.tap(722, 100);
		game.waitSeconds(0.5);
		assertFalse(pauseMenu.isShow());
		assertRestarted();

		game.waitSeconds(3);
		game.key(KeyEvent.KEYCODE_BACK);
		game.waitSeconds(0.5);
		game.tap(722, 388);
		game.waitSeconds(0.5);
		assertTrue(game.screen() instanceof LevelScreen);
	}
}
