/*
 * Player state named "win": registerSelf adds one instance to the player's state table, and
 * entering the state plays the win sound and reports the win to GameWorld.
 */
package com.cyrazo.RunnerGame;

//胜利状态
public class WinState extends State
{
	static final String STATE_NAME = "win";
	
	public WinState( Player player )
	{
		super( player );
		stateName( STATE_NAME );
	}
	
	static public void registerSelf( Player player )
	{
		player.registerState( STATE_NAME, new WinState( player ) );
	}
	
	@Override
	public void onEnter()
	{
		Media.playSound( Media.mWinSound );
		
		GameWorld.instance().onGameWin();
	}
}
