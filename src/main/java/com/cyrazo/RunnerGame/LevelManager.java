/*
 * Keeps a static list of themes, each holding its levels, and tracks the selected theme by its
 * index. On the first call, initialize builds the list from the parallel name and level-count
 * arrays. On later calls it only reassigns backgrounds and button icons to the themes and levels
 * that already exist, then sets each theme's icon from one shared sheet. The selection and
 * unlocking methods work from the theme at selectTheme, so initialize must run before them and
 * again after dispose, which empties and nulls the list.
 */
package com.cyrazo.RunnerGame;

import java.util.Vector;

public class LevelManager {
	static final String[] THEME_NAMES = { "EgyptStyle","ChineseStyle","AmericanWestStyle" };
	/**
	 * Parallel to THEME_NAMES: entry i is the number of levels theme i gets, so both arrays must
	 * keep the same length and order.
	 */
	static final int[] THEME_LEVEL_COUNT = { 3, 1, 2};
	
	/**
	 * Null until initialize runs and again after dispose; its order defines the index that
	 * selectTheme refers to.
	 */
	private static Vector<Theme> themes;
	private static int selectTheme = 0;
	
	static final String LEVEL_PATH = "maps/";
	static final int THEME_WIDTH = 341;
	static final int THEME_HEIGHT = 256;
	static final int LEVEL_BUTTON_WIDTH = 116;
	static final int LEVEL_BUTTON_HEIGHT = 116;

	public static void initialize() {
		if (themes == null) {
			themes = new Vector<Theme>();
			for (int i = 0; i < THEME_NAMES.length; i++) {
				Theme theme = registerTheme(THEME_NAMES[i]);
				theme.setLevelBackGround(LEVEL_PATH + THEME_NAMES[i] + "/"+ THEME_NAMES[i] + ".png",0, 0, 800, 480);
				// register each Level
				for (int j = 0; j < THEME_LEVEL_COUNT[i]; j++) {
					// For j = 0 this gives EgyptStyle_Level_01; the fixed "0" keeps two digits
					// only while j + 1 is below 10.
					String levelName = THEME_NAMES[i] + "_Level_0"+ (j + 1);
					String levelMap = LEVEL_PATH + THEME_NAMES[i] + "/"+ levelName + ".fmap";
					Level level = theme.registerLevel(levelName, levelMap);
					// Both icons are cut from one sheet. The column is j % 5 times the button
					// width, and the pressed icon sits one row below the normal one: for j = 2 the
					// normal cell starts at x = 232, y = 0 and the pressed cell at y = 116.
					level.setIcon_Normal(LEVEL_PATH + "LevelButton.png", (j % 5)* LEVEL_BUTTON_WIDTH, (j / 6)* LEVEL_BUTTON_HEIGHT,LEVEL_BUTTON_WIDTH, LEVEL_BUTTON_HEIGHT);
					level.setIcon_Down(LEVEL_PATH + "LevelButton.png", (j % 5)* LEVEL_BUTTON_WIDTH, (j / 6 +1)* LEVEL_BUTTON_HEIGHT,LEVEL_BUTTON_WIDTH, LEVEL_BUTTON_HEIGHT);
				}
			}
			// On a fresh build, only the selected theme starts unlocked.
			themes.get(selectTheme).unlock();
		} else {
			// The existing Theme and Level objects are looked up by name instead of re-registered,
			// and only their images are reassigned.
			for (int i = 0; i < THEME_NAMES.length; i++) {
				Theme theme = getTheme(THEME_NAMES[i]);
				theme.setLevelBackGround(LEVEL_PATH + THEME_NAMES[i] + "/" + THEME_NAMES[i] + ".png",0, 0, 800, 480);
				for (int j = 0; j < THEME_LEVEL_COUNT[i]; j++) {
					String levelName = THEME_NAMES[i] + "_Level_0" + (j + 1) ;
					Level level = theme.getLevel(levelName);
					level.setIcon_Normal(LEVEL_PATH + "LevelButton.png", (j % 5)
							* LEVEL_BUTTON_WIDTH, (j / 6)
							* LEVEL_BUTTON_HEIGHT, LEVEL_BUTTON_WIDTH,
							LEVEL_BUTTON_HEIGHT);
					level.setIcon_Down(LEVEL_PATH + "LevelButton.png", (j % 5)
							* LEVEL_BUTTON_WIDTH, (j / 6 + 1)
							* LEVEL_BUTTON_HEIGHT, LEVEL_BUTTON_WIDTH,
							LEVEL_BUTTON_HEIGHT);
				}
			}
		}
		// Theme 0 uses x = 0, theme 1 uses x = 682 and theme 2 uses x = 341 of the shared sheet,
		// so the list must hold at least three themes.
		themes.get(0).setIcon(LEVEL_PATH + "Theme.png", 0, 0, THEME_WIDTH,
				THEME_HEIGHT);
		themes.get(1).setIcon(LEVEL_PATH + "Theme.png",
				THEME_WIDTH * 2, 0, THEME_WIDTH, THEME_HEIGHT);
		themes.get(2).setIcon(LEVEL_PATH + "Theme.png",
				THEME_WIDTH, 0, THEME_WIDTH, THEME_HEIGHT);
	}

	private static Theme registerTheme(String name) {
		Theme theme = new Theme(name);
		themes.add(theme);
		return theme;

	}

	public static Theme getSelectTheme() {
		return themes.elementAt(selectTheme);
	}

	public static Level getSelectLevle() {
		Theme theme = getSelectTheme();
		return theme.getSelect();
	}

	/**
	 * Returns true when some level ends up selected, which callers use to tell whether a next
	 * level exists.
	 */
	public static boolean selectNextLevel() {
		Theme theme = getSelectTheme();
		if (theme.selectNextLevel()) {
			return true;
		} else {
			// After the last level of a theme it moves on to the next theme's first level. From the
			// last theme it returns false.
			if (selectTheme < themes.size() - 1) {
				selectTheme++;
				getSelectTheme().select(0);
				return true;
			}
		}
		return false;
	}

	/**
	 * Takes the index without a range check; getSelectTheme then reads that slot.
	 */
	public static void selectTheme(int index) {
		selectTheme = index;
	}

	public static void unlockNextTheme() {
		if (selectTheme < (themes.size() - 1)) {
			Theme theme = themes.get(selectTheme + 1);
			if (theme.isLock()) {
				theme.unlock();
			}
		}
	}

	/**
	 * When the current theme reports no further level to unlock, the unlock passes on to the
	 * following theme, if there is one.
	 */
	public static void unlockNextLevel() {
		Theme theme = getSelectTheme();
		if (!theme.unlockNextLevel()) {
			unlockNextTheme();
		}
	}

	/**
	 * Compares names with ==, so a match needs the same String instance, such as the THEME_NAMES
	 * entries; with no match the selection stays as it was.
	 */
	public static void selectTheme(String theme) {
		for (int i = 0; i < themes.size(); i++) {
			if (themes.elementAt(i).getThemeName() == theme) {
				selectTheme = i;
				return;
			}
		}
	}

	public static void selectLevel(int index) {
		Theme theme = getSelectTheme();
		if (theme != null)
			theme.select(index);
	}

	public static Theme getTheme(String name) {
		for (int i = 0; i < themes.size(); i++) {
			// Same reference comparison as selectTheme(String); the method returns null when
			// nothing matches.
			if (themes.elementAt(i).getThemeName() == name) {
				return themes.elementAt(i);
			}
		}
		return null;
	}

	public static Vector<Theme> getThemes() {
		return themes;
	}

	/**
	 * Disposes each theme, then nulls the list, so the next initialize rebuilds everything,
	 * including the first theme's unlock.
	 */
	public static void dispose() {
		for (int i = 0; i < themes.size(); i++) {
			themes.elementAt(i).dispose();
		}
		themes.clear();
		themes = null;
	}
}
