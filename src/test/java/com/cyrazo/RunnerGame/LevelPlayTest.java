/*
 * Starts the first level through GameDriver and plays it with real taps and elapsed time. It reads
 * the player's position, velocity, state and buffs by reflection, and the score, lives and play
 * time from DataStore. Taps on the left half make the player jump; taps on the right half run
 * whatever action fits the player's place in the level.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Plays the first level as a user does: taps left to jump, right for the action. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class LevelPlayTest {
	/** The running player's centre height: ground top 2.0 plus half the 2.56 body. */
	static final float RUNNING_Y = 3.28f;
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		game.close();
	}

	private void waitFor(String state) {
		// Polls every 0.02 seconds for at most 4 seconds before asserting the state.
		for (int i = 0; i < 200 && !game.state().equals(state); i++)
			game.waitSeconds(0.02);
		assertEquals(state, game.state());
	}

	@Test
	public void theCountdownRunsThenThePlayerDropsAndRunsWhileTheHudCounts() {
		game.startFirstLevel();
		assertTrue(game.screen() instanceof GameScreen);
		assertEquals(140f, LevelManager.getSelectLevle().getPassPositon(), 0.01f);
		game.waitSeconds(2);
		// Two seconds in, the countdown still holds the player at x 4, y 3.6 and the play clock at
		// 0. 2.5 seconds later the player has dropped to the running height and is running.
		assertEquals(4f, game.x(), 0.01f);
		assertEquals(3.6f, game.player().getPosition().y, 0.01f);
		assertEquals(0f, DataStore.getPlayTime(), 0f);
		game.waitSeconds(2.5);
		assertEquals("run", game.state());
		assertEquals(RUNNING_Y, game.player().getPosition().y, 0.05f);
		assertTrue(game.x() > 10);
		assertTrue(DataStore.getPlayTime() > 1);
		assertTrue(DataStore.getInt("score") >= 100);
		assertEquals(3, DataStore.getInt("life"));
	}

	@Test
	public void aLeftTouchJumpsASecondOneJumpsAgainInTheAirThenThePlayerRunsOn() {
		game.startFirstLevel();
		game.runTo(8);
		game.tap(100, 300);
		assertEquals("jump", game.state());
		game.tap(100, 300);
		assertEquals("secondjump", game.state());
		assertTrue(game.player().getPosition().y > 7.5f);
		waitFor("run");
		assertEquals(RUNNING_Y, game.player().getPosition().y, 0.05f);
		float landed = game.x();
		game.waitSeconds(0.5);
		assertTrue(game.x() > landed + 4);
	}

	@Test
	public void aRightTouchDashesThenCoolsDownAndRegionsRunTheirOwnAction() {
		game.startFirstLevel();
		game.runTo(6);
		float x0 = game.x();
		game.tap(700, 300);
		// Each tap takes 0.2 seconds of game time, and the distances measured here include it.
		assertTrue("a dash covers 6 units", game.x() - x0 > 5);
		game.waitSeconds(0.1);
		x0 = game.x();
		game.tap(700, 300);
		// A tap 0.1 seconds after a dash does not dash, but one 0.8 seconds later does.
		assertTrue("cooling down", game.x() - x0 < 4);
		game.waitSeconds(0.8);
		x0 = game.x();
		game.tap(700, 300);
		assertTrue("cooled down", game.x() - x0 > 5);
		game.runTo(31.5f);
		game.tap(100, 300);
		game.runTo(58.3f);
		// Right taps at x 58.3 and 96.2 land in regions with their own actions: a long jump over
		// the gap and a slide along the sling.
		game.tap(700, 300);
		assertTrue(game.state().startsWith("longJump"));
		waitFor("run");
		assertTrue("over the gap", game.x() > 64);
		assertEquals(3, DataStore.getInt("life"));
		game.runTo(96.2f);
		game.tap(700, 300);
		assertTrue(game.state().equals("slide") || game.state().equals("falling"));
		assertTrue("lifted onto the sling", game.player().getPosition().y > RUNNING_Y + 0.4f);
		waitFor("run");
		assertTrue("slid past the sling's end", game.x() > 101.7f);
		assertEquals(RUNNING_Y, game.player().getPosition().y, 0.05f);
	}

	@Test
	public void coinsAndTheCrystalScoreBoxesHinderAndTheWingMakesThePlayerFly() {
		game.startFirstLevel();
		game.runTo(21);
		assertEquals(250, DataStore.getInt("score"));
		game.runTo(27);
		assertEquals(320, DataStore.getInt("score"));
		// Past the scores at x 21 and 27, the player is knocked back and loses one life.
		waitFor("backFall");
		waitFor("run");
		assertEquals(2, DataStore.getInt("life"));
		game.runTo(31.5f);
		game.tap(100, 300);
		game.runTo(58.3f);
		game.tap(100, 300);
		game.runTo(81);
		// At x 81 the run is slowed to 6.6; 2.5 seconds later the speed is 11. The player then
		// takes the wing, flies, and holds a FlyBuff as its first buff.
		assertEquals(6.6f, game.player().getVelocity().x, 0.01f);
		game.waitSeconds(2.5);
		assertEquals(11f, game.player().getVelocity().x, 0.01f);
		waitFor("fly");
		assertEquals(470, DataStore.getInt("score"));
		assertTrue(game.player().flying());
		game.waitSeconds(0.5);
		assertTrue(((java.util.Vector<?>) GameDriver.field(game.player(), "buffs")).get(0) instanceof FlyBuff);
	}
}
