// Stand-in for the engine's Preferences, kept in Android's SharedPreferences; each put is written at once.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
	private final SharedPreferences store;

	public Preferences(SharedPreferences store) {
		this.store = store;
	}

	public boolean contains(String key) {
		return store.contains(key);
	}

	public void putBoolean(String key, boolean value) {
		store.edit().putBoolean(key, value).commit();
	}
}
