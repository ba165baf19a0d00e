package com.cyrazo.RunnerGame;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;
import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import android.content.Context;
import android.media.AudioManager;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * The host's part, shared by Play and the tests: it launches RunnerGameActivity under Robolectric
 * and gives it time, touches and keys as a user on an 800x480 landscape phone would.
 */
class GameDriver {
	/** The Robolectric qualifiers of the phone the game is played on. */
	static final String PHONE = "w800dp-h480dp-land-mdpi";

	private ActivityController<RunnerGameActivity> controller;
	RunnerGameActivity activity;
	/** Set once the activity finished and its lifecycle was driven to the end. */
	boolean closed;

	GameDriver launch() {
		controller = Robolectric.buildActivity(RunnerGameActivity.class).setup();
		activity = controller.get();
		closed = false;
		// A phone keeps its music volume somewhere in the middle; Robolectric's starts at 0, which the volume keys can't raise.
		audio().setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
		return this;
	}

	/** Lets the seconds pass with frames running; ends the lifecycle once the game finished. */
	void waitSeconds(double seconds) {
		shadowOf(getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
		if (!closed && activity.isFinishing())
			close();
	}

	void tap(int x, int y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		waitSeconds(0.1);
		touch(MotionEvent.ACTION_UP, x, y);
		waitSeconds(0.1);
	}

	void drag(int x1, int y1, int x2, int y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		for (int i = 1; i <= 5; i++) {
			waitSeconds(0.05);
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		waitSeconds(0.1);
	}

	void key(int keyCode) {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyCode));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyCode));
		waitSeconds(0.1);
	}

	/** Closes the app as the system does once it finished: pause, stop and destroy. */
	void close() {
		if (closed)
			return;
		activity.finish();
		controller.pause().stop().destroy();
		closed = true;
	}

	void restart() {
		close();
		launch();
	}

	/** Launches the app and waits past the logo until the main menu's panel is in. */
	GameDriver toMainMenu() {
		launch();
		waitSeconds(3);
		return this;
	}

	/** From the main menu: play, then the centred (first) theme. */
	void openLevelScreen() {
		tap(660, 366);
		waitSeconds(2);
		tap(400, 240);
		waitSeconds(1);
	}

	/** Launches the app and opens the first level of the first theme. */
	void startFirstLevel() {
		toMainMenu();
		openLevelScreen();
		tap(158, 147);
	}

	/** Waits for the level's countdown to end, then until the player has run to x. */
	void runTo(float x) {
		for (int i = 0; i < 50 && (!(screen() instanceof GameScreen) || countingDown()); i++)
			waitSeconds(0.1);
		for (int i = 0; i < 500 && x() < x; i++)
			waitSeconds(0.02);
	}

	/** The screen RunnerGame shows, or null once the game was disposed. */
	Screen screen() {
		return closed || RunnerGame.instance == null ? null : (Screen) field(RunnerGame.instance, "currentScreen");
	}

	/** True while the game screen runs its 3-2-1 countdown. */
	boolean countingDown() {
		return (Boolean) field(screen(), "countDown");
	}

	Player player() {
		return (Player) field(GameWorld.instance(), "player");
	}

	String state() {
		return ((State) field(player(), "currentState")).stateName();
	}

	float x() {
		return player().getPosition().x;
	}

	/** A private field of the game's, read as the game holds it. */
	static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	int musicVolume() {
		return audio().getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	private AudioManager audio() {
		return (AudioManager) activity.getSystemService(Context.AUDIO_SERVICE);
	}

	private void touch(int action, int x, int y) {
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		activity.dispatchTouchEvent(event);
		event.recycle();
	}
}
