// Stand-in for the engine's Array: a growable list whose size is a field.
package com.badlogic.gdx.utils;

import java.util.ArrayList;

public class Array<T> {
	public int size;
	private final ArrayList<T> items = new ArrayList<T>();

	public void add(T item) {
		items.add(item);
		size = items.size();
	}

	public T get(int index) {
		return items.get(index);
	}
}
