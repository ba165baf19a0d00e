/*
 * Map actor that reads its position from the map data and, once active, gives its x to the parent
 * as the level's pass position.
 */
package com.cyrazo.RunnerGame;

import java.io.DataInputStream;

public class LevelPassPoint extends Actor {
	
	public LevelPassPoint(int type) {
		super(type);
	}	
	
	@Override
	public void onActive() {
		parent().setPassPosition(getPosition().x);
	}	
	
	@Override
	public void onLoad(DataInputStream reader) {
		super.onLoad(reader);
		try {
			float x = reader.readInt() * GameWorld.SCALE;
			float y = GameWorld.instance().getWorldHeight() - reader.readInt() * GameWorld.SCALE;
			setPosition(x, y);
		} catch (Exception e) {

		}
	}
}
