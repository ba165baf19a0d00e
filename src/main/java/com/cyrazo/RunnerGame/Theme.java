/*
 * Holds a theme's levels in registration order, an index of the selected level and a lock flag.
 * registerLevel appends locked levels. select, selectNextLevel and unlockNextLevel move or use the
 * index, and getSelect reads it back.
 */
package com.cyrazo.RunnerGame;

import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.Vector;

public class Theme {
	private int                  select = 0;
	private String               themeName;	
	private TextureRegion        themeIcon;
	private String               themeDesc;
	private Vector<Level>        levels;
	private boolean              lock;
	private TextureRegion        level_BackGround;
	
	public Theme( String name ){
		themeName = name;
		lock = true;
		levels = new Vector<Level>();
	}
	
	public void setIcon(String path, int x, int y, int width, int height) {
		themeIcon = new TextureRegion(ResourceManager.getTexture(path), x, y, width, height);
	}
	
	public void setLevelBackGround(String path, int x, int y, int width, int height) {
		level_BackGround = new TextureRegion(ResourceManager.getTexture(path), x, y, width, height);
	}
	
	public TextureRegion getLevelBackGround(){
		return level_BackGround;
	}
	
	public boolean selectNextLevel(){
		// Stops at the last level; e.g. with 3 levels and select 2, it returns false and select
		// stays 2.
		if( select < levels.size() - 1 ){
			select += 1;
			return true;
		}else{
			return false;
		}
	}
	
	public TextureRegion getIcon(){
		return themeIcon;
	}
	
	public String getThemeName(){
		return themeName;
	}
	
	public boolean isLock(){
		return lock;
	}
	
	public void lock(){
		lock = true;
	}
	
	public void unlock(){
		lock = false;
		// Unlocking the theme also unlocks its first level, if there is one.
		if(levels.size() > 0)
			levels.elementAt(0).unlock();
	}
	
	public boolean unlockNextLevel(){
		lock = false;
		// Returns true whenever a next level exists, even if it was already unlocked; select
		// itself does not move.
		if( select < levels.size() - 1 ){
			Level level = levels.get(select+1);
			if (level.isLock()) {
				level.unlock();
			}
			return true;
		}else{
			return false;
		}
	}
	
	public String getThemeDesc(){
		return themeDesc;
	}
	
	public Level getLevel(String name){
		
		for (int i = 0; i < levels.size(); i++) {
			Level level = levels.elementAt(i);
			if(level.getName().contentEquals(name)){
				return level;
			}
		}
		return null;
	}
	
	/**
	 * The index is not range-checked here; getSelect reads it with elementAt, which throws for an
	 * index outside the list.
	 */
	public void select(int index) {
		select = index;
	}

	/**
	 * Matches by reference or equals, so a null level name matches a null name. If nothing matches,
	 * select is unchanged.
	 */
	public void select(String name){
		for (int i = 0; i < levels.size(); i++) {
			String levelName = levels.elementAt(i).getName();
			if(levelName == name || (levelName != null && levelName.equals(name))){
				select = i;
				break;
			}
		}
	}
	
	public Level getSelect(){
		return levels.elementAt(select);
	}
	
	public Vector<Level> getLevels() {
		// When the theme name is "AmericanWestStyle", each call locks every level before the list
		// is returned.
		if (themeName.contentEquals("AmericanWestStyle")) {
			for (int i = 0; i < levels.size(); i++) {
				Level level = levels.get(i);
				level.lock();
			}
		}
		return levels;
	}
	
	public Level registerLevel( String name, String mapName){
		Level level = new Level();
		level.setMap(mapName);
		level.setName(name);
		level.setTheme(this);
		// The level starts locked before its stored preferences are loaded.
		level.lock();
		level.loadPreferences();
		levels.add(level);
		return level;
	}
	
	public void dispose(){
		for (int i = 0; i < levels.size(); i++) {
			Level level = levels.elementAt(i);
			level.dispose();
		}
		// The list is emptied after each level is disposed.
		levels.clear();
	}
}
