/*
 * Android activity that hosts the game, keeps the display awake and handles the volume keys
 * itself. onCreate starts the game and stores the activity in a static field, so that dispose can
 * finish it and kill the process.
 */
package com.cyrazo.RunnerGame;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class RunnerGameActivity extends AndroidApplication {
	private AudioManager audio;
	private static RunnerGameActivity mInstance=null;
	
	
    @Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

      	//窗口永远亮屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, 
				              WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		initialize(new RunnerGame(), false);
        
		audio = (AudioManager)getSystemService(Context.AUDIO_SERVICE);
		
		// Stored last, after the game and the audio service are set up, for the static dispose to
		// use.
		mInstance = this;
    }

	public static void dispose()
	{
		mInstance.finish();
		android.os.Process.killProcess(android.os.Process.myPid());
	}
	
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
    	Log.i("RunnerGameActivity", "KeyEvent="+event);
    	// Keys other than the two volume keys fall through the switch with no action.
    	switch(keyCode) {
    		case KeyEvent.KEYCODE_VOLUME_UP:
    			// Steps the media stream, the stream the game's music plays on, rather than the
    			// ringer volume.
    			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 5); 
    			break;
    		case KeyEvent.KEYCODE_VOLUME_DOWN:
    			audio.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 5);
    			break;
    	}
    	//返回true这样Key事件不往其它地方传
    	return true;
    }
}
