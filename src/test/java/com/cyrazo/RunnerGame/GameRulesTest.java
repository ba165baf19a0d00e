/*
 * Checks rules that a level's end depends on, mostly by calling the game's classes directly. A
 * level is started only to get a real Player, whose states, buffs and somersault listeners are
 * then driven by hand. LevelManager's level order and ActorFactory's registry are static, so the
 * @After hook resets them before the next test.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The rules the level's end rests on: player states, the wood box's slowdown, the level order, actor types. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class GameRulesTest {
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		// The ActorFactory test never launches the app, and close() would call finish() on a null
		// activity.
		if (game.activity != null)
			game.close();
		// Clears the creaters the last test registers and selects the first theme again, because
		// both registries are static.
		ActorFactory.dispose();
		LevelManager.selectTheme(0);
	}

	/** The player of the first level, during its countdown. */
	private Player player() {
		game.startFirstLevel();
		// Half a second in, the level is still counting down, so the player starts out paused.
		game.waitSeconds(0.5);
		return game.player();
	}

	private static State state(Player player) {
		return (State) GameDriver.field(player, "currentState");
	}

	private static Level level(int theme, int level) {
		return LevelManager.getThemes().get(theme).getLevels().get(level);
	}

	@Test
	public void aPausedPlayerKeepsItsStateAndUnknownOrCurrentNamesChangeNothing() {
		Player player = player();
		State run = player.getState("run");
		assertSame(run, state(player));
		// While the player is paused, jump leaves it in run; once resumed, an unknown name and the
		// current name change nothing, and only a new name switches.
		player.gotoState("jump");
		assertSame(run, state(player));

		player.resume();
		player.gotoState("nosuchstate");
		assertSame(run, state(player));
		player.gotoState("run");
		assertEquals(0, player.getVelocity().x, 0);
		player.gotoState("jump");
		assertSame(player.getState("jump"), state(player));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void aSlowdownEndsAfterItsDurationAndGivesBackTheRunSpeed() {
		Player player = player();
		RunState run = (RunState) player.getState("run");
		Slowdown slowdown = new Slowdown(Player.WOODBOX_SLOWDOWN_FACTOR, Player.WOODBOX_SLOWDOWN_TIME);
		player.onGetBuff(slowdown);
		// The buff cuts the run speed to 6.6. Ticks of 1.0 and 1.4 make 2.4 seconds and keep it
		// cut; the next 0.1 makes 2.5, ends the buff and removes it from the player's buffs.
		assertEquals(6.6f, run.speed(), 1e-4f);
		slowdown.tick(1.0f);
		slowdown.tick(1.4f);
		assertEquals(6.6f, run.speed(), 1e-4f);
		slowdown.tick(0.1f);
		assertEquals(RunState.RUN_SPEED, run.speed(), 0);
		assertFalse(((Vector<Buff>) GameDriver.field(player, "buffs")).contains(slowdown));
	}

	@Test
	public void nextLevelsRunThroughAThemeIntoTheNextThemeAndStopAtTheEndOfTheLast() {
		game.launch();
		game.waitSeconds(4);
		LevelManager.selectLevel(1);
		assertTrue(level(0, 2).isLock());
		// From level 1 of the first theme, unlocking opens level 2, and selectNextLevel moves to
		// it.
		LevelManager.unlockNextLevel();
		assertFalse(level(0, 2).isLock());
		assertTrue(LevelManager.selectNextLevel());
		assertSame(level(0, 2), LevelManager.getSelectLevle());

		assertTrue(LevelManager.getThemes().get(1).isLock());
		// Level 2 is that theme's last, so the next unlock opens theme 1 together with its first
		// level.
		LevelManager.unlockNextLevel();
		assertFalse(LevelManager.getThemes().get(1).isLock());
		assertFalse(level(1, 0).isLock());
		assertTrue(LevelManager.selectNextLevel());
		assertSame(level(1, 0), LevelManager.getSelectLevle());

		// From level 0 of theme 1 the next level is the first of theme 2.
		LevelManager.unlockNextLevel();
		assertFalse(LevelManager.getThemes().get(2).isLock());
		assertTrue(LevelManager.selectNextLevel());
		assertSame(level(2, 0), LevelManager.getSelectLevle());
		LevelManager.selectLevel(1);
		// At level 1 of theme 2 there is no next level: selectNextLevel returns false and keeps
		// the selection.
		assertFalse(LevelManager.selectNextLevel());
		assertSame(level(2, 1), LevelManager.getSelectLevle());
	}

	@Test
	public void aSomersaultCutShortLeavesNoListenerForTheNextOne() {
		Player player = player();
		player.resume();
		player.gotoState("somersault");
		// Leaving the somersault early and entering it again must leave exactly one complete
		// listener on its animation.
		player.gotoState("run");
		player.gotoState("somersault");
		assertEquals(1, ((Vector<?>) GameDriver.field(player.getState("somersault").animation(), "completeListeners")).size());
	}

	@Test
	public void theFirstCreaterOfATypeWinsAndUnknownTypesGiveNull() {
		ActorFactory.dispose();
		CoinCreater coins = new CoinCreater(ActorFactory.ACTOR_ACTOR_CREATER);
		// The null registration does not claim the coin type, and the crystal creater registered
		// after the coin creater is ignored. The factory hands out a new CoinCreater, not the
		// registered instance, and returns null for crystals because none was registered.
		ActorFactory.registerActorCreater(ActorFactory.ACTOR_COIN, null);
		ActorFactory.registerActorCreater(ActorFactory.ACTOR_COIN, coins);
		ActorFactory.registerActorCreater(ActorFactory.ACTOR_COIN, new CrystalCreater(ActorFactory.ACTOR_ACTOR_CREATER));
		ActorCreater created = ActorFactory.createActorCreater(ActorFactory.ACTOR_COIN);
		assertTrue(created instanceof CoinCreater);
		assertNotSame(coins, created);
		assertNull(ActorFactory.createActorCreater(ActorFactory.ACTOR_CRYSTAL));
		assertNull(ActorFactory.createActor(ActorFactory.ACTOR_CRYSTAL));
	}
}
