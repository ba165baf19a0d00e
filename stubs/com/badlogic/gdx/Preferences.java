// Stand-in for the engine's Preferences, kept in Android's SharedPreferences; puts wait in memory until flush writes them.
package com.badlogic.gdx;

import android.content.SharedPreferences;

public class Preferences {
	private final SharedPreferences store;
	private final SharedPreferences.Editor changes;

	public Preferences(SharedPreferences store) {
		this.store = store;
		this.changes = store.edit();
	}

	public boolean contains(String key) {
		return store.contains(key);
	}

	public void putBoolean(String key, boolean value) {
		changes.putBoolean(key, value);
	}

	public void flush() {
		changes.commit();
	}
}
