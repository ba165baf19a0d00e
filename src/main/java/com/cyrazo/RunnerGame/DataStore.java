/*
 * Process-wide key-value store backed by one static Bundle, plus a separate static play-time
 * field. Values live only in memory. Reading a missing key gives the Bundle default, such as null
 * for strings and 0 or false for numbers and booleans.
 */
package com.cyrazo.RunnerGame;

import android.os.Bundle;

public class DataStore {
	private static Bundle datas = new Bundle();

	public static void putString(String key, String value) {
		datas.putString(key, value);
	}

	public static String getString(String key) {
		return datas.getString(key);
	}

	public static void putInt(String key, int value) {
		datas.putInt(key, value);
	}

	public static int getInt(String key) {
		return datas.getInt(key);
	}

	public static void putBoolean(String key, boolean value) {
		datas.putBoolean(key, value);
	}

	public static boolean getBoolean(String key) {
		return datas.getBoolean(key);
	}

	public static void putFloat(String key, float value){
		datas.putFloat(key, value);
	}
	
	public static float getFloat(String key){
		return datas.getFloat(key);
	}
	
	private static float playTime;
	
	public static void setPlayTime(float time){
		playTime=time;
	}
	
	public static float getPlayTime(){
		return playTime;
	}
}
