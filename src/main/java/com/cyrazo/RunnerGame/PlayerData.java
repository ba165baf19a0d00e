/*
 * Static list of selectable player names, holding one entry, with the selected index starting at
 * 0; getPlayer returns an empty string for indexes outside the list.
 */
package com.cyrazo.RunnerGame;

public class PlayerData {
	final static String[] players = {
		"panda"
	};
	
	private static int selectPlayer = 0;
	
	public static void initialize(){
		
	}
	
	public static void dispose(){
		
	}
	
	public static void selectPlayer(int i){
		selectPlayer = i;
	}
	
	public static String getCurrentPlayer(){
		return players[selectPlayer]; 
	}
	
	public static String[] getPlayers(){
		return players;
	}
	
	public static String getPlayer(int i){
		if( i < 0 || i >= players.length)
			return "";
		
		return players[i];
	}
	
	public static int getPlayerCount(){
		return players.length;
	}

}
