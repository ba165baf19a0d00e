/*
 * Runs the game under Robolectric and replays a script of user actions on it through GameDriver.
 * After each action it prints the screen and, during a level, the score, life, play time and the
 * player's state and x. Log output is sent to standard out.
 */
package com.cyrazo.RunnerGame;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import android.view.KeyEvent;

/**
 * Starts the game as a user would and follows a script of user actions, one a line:
 * wait S, tap X Y, drag X1 Y1 X2 Y2, key BACK|VOLUME_UP|VOLUME_DOWN, restart.
 * Run with: mvn -q test -Dtest=Play -Dplay=FILE (with no file it runs 5 seconds).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class Play {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		String file = System.getProperty("play");
		// A missing or empty play property gives a one line script that only waits 5 seconds.
		List<String> script = file == null || file.isEmpty() ? Arrays.asList("wait 5") : Files.readAllLines(Paths.get(file));
		GameDriver game = new GameDriver().launch();
		report(game);
		for (String line : script) {
			// Splitting on runs of blanks turns a blank line into one empty word ("  " gives
			// [""]), which is skipped below along with # lines.
			String[] word = line.trim().split("\\s+");
			if (word[0].isEmpty() || word[0].startsWith("#"))
				continue;
			System.out.println("> " + line.trim());
			// Once the app has closed, every action except restart is skipped with a note.
			if (game.closed && !word[0].equals("restart")) {
				System.out.println("the app is closed; only restart starts it again");
				continue;
			}
			// Bad numbers or too few words throw a parse or index exception, which ends the run.
			switch (word[0]) {
			case "wait":
				game.waitSeconds(Double.parseDouble(word[1]));
				break;
			case "tap":
				game.tap(Integer.parseInt(word[1]), Integer.parseInt(word[2]));
				break;
			case "drag":
				game.drag(Integer.parseInt(word[1]), Integer.parseInt(word[2]), Integer.parseInt(word[3]), Integer.parseInt(word[4]));
				break;
			case "key":
				// The key is named without its prefix, so "key BACK" sends KEYCODE_BACK.
				game.key(KeyEvent.keyCodeFromString("KEYCODE_" + word[1]));
				break;
			case "restart":
				game.restart();
				break;
			default:
				throw new IllegalArgumentException("unknown action: " + line);
			}
			report(game);
			if (word[0].equals("key") && !game.closed)
				System.out.println("music volume: " + game.musicVolume());
		}
		game.close();
	}

	/**
	 * After the app has closed there is no screen to read, so only the finish is reported.
	 */
	private static void report(GameDriver game) {
		if (game.closed) {
			System.out.println("the app finished; its activity was paused, stopped and destroyed");
			return;
		}
		Screen screen = game.screen();
		System.out.println("screen: " + (screen == null ? "none" : screen.getClass().getSimpleName()));
		if (screen instanceof GameScreen)
			System.out.println("score: " + DataStore.getInt("score") + ", life: " + DataStore.getInt("life")
					+ ", play time: " + DataStore.getPlayTime() + ", player: " + game.state() + " at x " + game.x());
	}
}
