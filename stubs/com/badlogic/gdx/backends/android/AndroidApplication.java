// Stand-in for the engine's Android backend: the host glue between an Activity and the game.
// It fills in Gdx.*, runs frames on the main looper, feeds touches and keys from its View, and
// follows the Activity's lifecycle. It draws nothing and plays nothing.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;

public class AndroidApplication extends Activity implements Application, Graphics, Input, Files, Audio {
	/** A 60 Hz display refreshes every 50/3 ms. */
	private static final float REFRESH_MILLIS = 50 / 3f;

	private final Handler handler = new Handler(Looper.getMainLooper());
	private ApplicationListener listener;
	private InputAdapter processor = new InputAdapter();
	private View view;
	private boolean running;
	private long lastFrameTime;
	private float deltaTime;

	/**
	 * Renders, then waits for the first display refresh after the frame (counted from its start), so
	 * the game's own frame sleep counts toward it. It is always later than now, so an idling looper can finish.
	 */
	private final Runnable frame = new Runnable() {
		@Override
		public void run() {
			if (!running)
				return;
			long now = SystemClock.uptimeMillis();
			deltaTime = (now - lastFrameTime) / 1000f;
			lastFrameTime = now;
			listener.render();
			double refreshes = Math.floor((SystemClock.uptimeMillis() - now) / REFRESH_MILLIS) + 1;
			if (running)
				handler.postAtTime(this, now + (long) Math.ceil(refreshes * REFRESH_MILLIS));
		}
	};

	public void initialize(ApplicationListener listener, boolean useGL20) {
		this.listener = listener;
		Gdx.app = this;
		Gdx.graphics = this;
		Gdx.input = this;
		Gdx.files = this;
		Gdx.audio = this;
		Gdx.gl10 = new GL10();

		view = new View(this);
		view.setFocusable(true);
		view.setFocusableInTouchMode(true);
		view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int index = event.getActionIndex();
				int x = (int) event.getX(index), y = (int) event.getY(index), pointer = event.getPointerId(index);
				switch (event.getActionMasked()) {
				case MotionEvent.ACTION_DOWN:
				case MotionEvent.ACTION_POINTER_DOWN:
					processor.touchDown(x, y, pointer, 0);
					break;
				case MotionEvent.ACTION_MOVE:
					for (int i = 0; i < event.getPointerCount(); i++)
						processor.touchDragged((int) event.getX(i), (int) event.getY(i), event.getPointerId(i));
					break;
				case MotionEvent.ACTION_UP:
				case MotionEvent.ACTION_POINTER_UP:
					processor.touchUp(x, y, pointer, 0);
					break;
				}
				return true;
			}
		});
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// The key is not swallowed here, whatever the game returns, so it still reaches Activity.onKeyDown.
				if (event.getAction() == KeyEvent.ACTION_DOWN)
					processor.keyDown(keyCode);
				if (event.getAction() == KeyEvent.ACTION_UP)
					processor.keyUp(keyCode);
				return false;
			}
		});
		setContentView(view);
		view.requestFocus();

		listener.create();
		startFrames();
	}

	private void startFrames() {
		if (running || listener == null)
			return;
		running = true;
		lastFrameTime = SystemClock.uptimeMillis();
		handler.postDelayed(frame, (long) Math.ceil(REFRESH_MILLIS));
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (listener != null && !running) {
			listener.resume();
			startFrames();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		running = false;
		handler.removeCallbacks(frame);
		if (listener != null) {
			listener.pause();
			if (isFinishing())
				listener.dispose();
		}
	}

	// Application
	@Override
	public void exit() {
		finish();
	}

	@Override
	public Preferences getPreferences(String name) {
		return new Preferences(getSharedPreferences(name, MODE_PRIVATE));
	}

	// Graphics
	@Override
	public float getDeltaTime() {
		return deltaTime;
	}

	@Override
	public int getWidth() {
		return view != null && view.getWidth() > 0 ? view.getWidth() : getResources().getDisplayMetrics().widthPixels;
	}

	@Override
	public int getHeight() {
		return view != null && view.getHeight() > 0 ? view.getHeight() : getResources().getDisplayMetrics().heightPixels;
	}

	// Input
	@Override
	public void setInputProcessor(InputAdapter processor) {
		this.processor = processor;
	}

	// Files
	@Override
	public FileHandle internal(String path) {
		return new FileHandle(getAssets(), path);
	}

	// Audio: the files are read, so a missing one throws, but nothing is played.
	@Override
	public Sound newSound(FileHandle file) {
		file.readBytes();
		return new Sound();
	}

	@Override
	public Music newMusic(FileHandle file) {
		file.readBytes();
		return new Music();
	}
}
