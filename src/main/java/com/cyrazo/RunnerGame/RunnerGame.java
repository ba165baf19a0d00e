/*
 * Application entry that owns the current Screen, drives it once per frame and forwards all input
 * to it. create shows the logo screen first, then installs itself as the input processor and
 * initializes the actor factory, media and player data. dispose tears these down and ends the
 * activity. render ticks and draws the screen, then sleeps for whatever is left of a frame budget
 * of about 33 ms. switchScreen lets the old screen leave before the new one enters, and the static
 * instance lets screens reach the game.
 */
package com.cyrazo.RunnerGame;

import android.os.SystemClock;
import android.util.Log;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputAdapter;
import com.badlogic.gdx.graphics.GL10;

class RunnerGame extends InputAdapter implements ApplicationListener {
	private final String TAG = "RunnerGame";
	
	//引擎的 （帧）间歇时间
	public static final long SLEEP_TIME = 1000/30;
	
	public final int RETURN_KEY = 4;
	
	/**
	 * Set in the constructor and cleared in dispose; Screen.switchScreen reaches the game through
	 * it.
	 */
	public static RunnerGame instance;
	
	private Screen currentScreen;
	
	public RunnerGame()
	{
		instance = this;
	}

	@Override
	public void create() {

		//当前正在显示的Screen，所有的Screen都是Stage对象
		switchScreen(new CyrazoLogoScreen());
		
		Gdx.input.setInputProcessor(this);
		
        ActorFactory.registerActorCreaters();
        
        Media.initialize();   
        PlayerData.initialize();
	}

	@Override
	public void dispose() {
		
		instance = null;
		// The world is disposed before the media and texture managers release their resources.
		GameWorld.instance().dispose();
		
		//统一释放声音、纹理资源、存档以及各管理器
		Media.dispose();
		ResourceManager.dispose();
		LevelManager.dispose();
		PlayerData.dispose();
		ActorFactory.dispose();
		
		System.gc();
		
		// Finishes the activity and kills the process, so no code after this call should be relied
		// on to run.
		RunnerGameActivity.dispose();
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void render() {		
		if(currentScreen!=null)
		{
			long start = System.nanoTime();
			currentScreen.tick(Gdx.graphics.getDeltaTime());
			Gdx.gl10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			currentScreen.render();
			long end = System.nanoTime();
			// Work time in milliseconds; e.g. 12 ms of tick and draw leaves 33 - 12 = 21 ms of
			// sleep, and a frame that takes over 33 ms does not sleep at all.
			long deltaTime = (end-start)/1000000;
			deltaTime = (SLEEP_TIME-deltaTime);
		
			if(deltaTime>0)
				SystemClock.sleep(deltaTime);
		}
	}

	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void resume() {

	}

	public void switchScreen(Screen screen)
	{
		if(currentScreen != null)
			currentScreen.onLeave(screen);
		
		Screen priorScreen = currentScreen;
		// With the base onLeave the old stage is already disposed, so the reference is dropped
		// before collection is requested.
		currentScreen = null;
		System.gc();
		
		// The new screen is told which screen it follows, or null for the first one.
		screen.onEnter(priorScreen);	
		currentScreen = screen;
	}
	
	// 下面为InputAdapter提供的接口
	@Override
	public boolean keyDown(int keycode)
	{
		Log.i(TAG, "keyDown="+keycode);
		
		boolean isReport = false;
		if(currentScreen != null)
		{
			// The return key plays the UI sound before the screen handles it, whatever the screen
			// returns.
			if(keycode == RETURN_KEY)
			{
				Media.playSound(Media.mUIButtonSound);
			}
			isReport = currentScreen.keyDown(keycode);
		}
		else
			isReport = super.keyDown(keycode);
		
		return isReport;
	}

	@Override
	public boolean keyTyped(char character)
	{
		boolean isReport = false;
		if(currentScreen != null)
			isReport = currentScreen.keyTyped(character);
		else
			isReport = super.keyTyped(character);
		
		return isReport;
	}

	@Override
	public boolean keyUp(int keycode)
	{
		if(currentScreen != null)
			return currentScreen.keyUp(keycode);
		else
			return super.keyUp(keycode);
	}

	@Override
	public boolean scrolled(int amount)
    {
    	// The screen's own result is ignored; the return value comes from the default handler.
    	if(currentScreen != null)
    		currentScreen.scrolled(amount);
    	
    	return super.scrolled(amount);
    }
	
	@Override
	public boolean touchDown(int x, int y, int pointer, int button) {
		Log.i(TAG, "touchDown x="+x+",y="+y);
		if(currentScreen != null)
		{
			Log.i(TAG, "current scree");
			currentScreen.touchDown(x, y, pointer, button);

		}
			
		
		// As with scrolled, the screen's result is discarded and the default handler's value is
		// returned.
		return super.touchDown(x, y, pointer, button);
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer)
	{		
		boolean isReport = false;
		if(currentScreen != null)
			isReport = currentScreen.touchDragged(x, y,pointer);
		else
			isReport = super.touchDragged(x, y, pointer);
		
		return isReport;
	}

	@Override
	public boolean touchMoved(int x, int y)
	{
		boolean isReport = false;
		if(currentScreen != null)
			isReport = currentScreen.touchMoved(x, y);
		else
			isReport = super.touchMoved(x, y);
		
		return isReport;
	}

	@Override
	public boolean touchUp(int x, int y, int pointer, int button)
	{
		boolean isReport = false;
		if(currentScreen != null)
			isReport = currentScreen.touchUp(x, y, pointer, button);
		else
			isReport = super.touchUp(x, y, pointer, button);
		
		return isReport;
	}
}
