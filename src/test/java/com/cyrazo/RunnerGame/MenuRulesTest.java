/*
 * Drives the main menu and its theme, outfit and settings screens through GameDriver with taps and
 * drags at the positions MenuTest shares. Where one widget's rule is checked, it calls that
 * widget's touch handlers directly. LevelManager's locks are checked again after a restart to show
 * that unlocks persist.
 */
package com.cyrazo.RunnerGame;

import static com.cyrazo.RunnerGame.MenuTest.OUTFITS_Y;
import static com.cyrazo.RunnerGame.MenuTest.PLAY_Y;
import static com.cyrazo.RunnerGame.MenuTest.SETTINGS_Y;
import static com.cyrazo.RunnerGame.MenuTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.ui.CheckBox;

/** The rules the menus rest on: buttons off while sliding, the sliders' snapping, the switches, radio buttons, the outfit sheet and level locks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class MenuRulesTest {
	private final GameDriver game = new GameDriver();

	@After
	public void closeApp() {
		// The radio button test never launches the app, and close() would call finish() on a null
		// activity.
		if (game.activity != null)
			game.close();
	}

	@Test
	public void mainMenuButtonsAreOffWhileThePanelSlidesOut() {
		game.toMainMenu();
		game.tap(MenuTest.MENU_X, PLAY_Y);
		SimpleImageButton settings = (SimpleImageButton) game.screen().findActor("settingsButton");
		// While the panel slides out, the settings button refuses the touch, and the tap on play
		// still leads to the theme screen.
		assertFalse(settings.touchDown(1, 1, 0));
		settings.touchUp(1, 1, 0);
		game.waitSeconds(1);
		assertTrue(game.screen() instanceof ThemeScreen);
	}

	@Test
	public void themeSliderSnapsBackShortDragsAndStopsAtItsEndsAndOnlyTheCentredThemeTakesATap() {
		game.toMainMenu();
		open(game, PLAY_Y);
		ThreeSlider slider = (ThreeSlider) game.screen().findActor("slider");
		// A 130-pixel drag to the right snaps back to slider x 200. A 200-pixel drag is held at
		// that same end.
		game.drag(400, 230, 530, 230);
		game.waitSeconds(1);
		assertEquals(200, slider.x, 0);
		assertTrue(game.screen() instanceof ThemeScreen);
		game.drag(300, 240, 500, 240);
		game.waitSeconds(1);
		assertEquals(200, slider.x, 0);
		// A tap on a side theme is ignored; only the centred one opens the level screen, with
		// theme 0 selected.
		game.tap(700, 230);
		assertTrue(game.screen() instanceof ThemeScreen);
		game.tap(400, 230);
		assertTrue(game.screen() instanceof LevelScreen);
		assertSame(LevelManager.getThemes().get(0), LevelManager.getSelectTheme());
	}

	@Test
	public void outfitSliderDragSelectsNothingAndSnapsBack() {
		game.toMainMenu();
		open(game, OUTFITS_Y);
		FourVerticalSlider slider = (FourVerticalSlider) game.screen().findActor("slider");
		// A 300-pixel drag up the outfit list snaps back to y 0, with outfit 0 still in focus and
		// shown.
		game.drag(718, 400, 718, 100);
		game.waitSeconds(1);
		assertEquals(0, slider.y, 0);
		assertEquals(0, slider.getFocusActor());
		assertNotNull(game.screen().findActor("role0"));
	}

	@Test
	public void theOutfitSheetIsReadAfreshAfterItsResourcesWereDisposed() {
		game.toMainMenu();
		Texture sheet = ResourceManager.clothScreen_image;
		ResourceManager.disposeClothScreenResource();
		ResourceManager.loadClothScreenResource();
		// Loading after a dispose reads a new Texture instead of returning the disposed one.
		assertNotSame(sheet, ResourceManager.clothScreen_image);
	}

	@Test
	public void radioButtonsReportTheTappedBoxAndAnImageOneKnowsItIsShownSelected() {
		SimpleRadioButton row = new SimpleRadioButton("row");
		row.AddRadioButton(new CheckBox.CheckBoxStyle(), 100, 50);
		row.AddRadioButton(new CheckBox.CheckBoxStyle(), 100, 50);
		Vector<Integer> chosen = new Vector<Integer>();
		row.SetSimpleRadioButtonListener(chosen::add);
		// touchUp on the second box reports index 1.
		row.getActors().get(1).touchUp(10, 10, 0);
		assertEquals(Arrays.asList(1), chosen);

		TextureRegion on = new TextureRegion(null, 0, 0, 1, 1), off = new TextureRegion(null, 0, 0, 1, 1);
		SimpleImageRadioButton image = new SimpleImageRadioButton(0, on, off);
		// A touch selects the image button and shows its first, "on" region.
		image.touchUp(0, 0, 0);
		assertSame(on, image.GetCurrentImage());
		assertTrue(image.IsSelected());
	}

	@Test
	public void switchTurnsOnlyOnASwipeOfThirtyPixels() {
		game.toMainMenu();
		open(game, SETTINGS_Y);
		game.tap(600, 300);
		// A 20-pixel drag leaves the music switch as it is, while a 40-pixel touch turns music
		// off. After that, a 150-pixel drag to the right leaves it off, and the same drag to the
		// left turns it back on.
		game.drag(450, 300, 470, 300);
		assertFalse(Media.mIsCloseMusic);
		RadioButton music = (RadioButton) game.screen().findActor("backMusic");
		music.touchDown(0, 0, 0);
		music.touchUp(40, 0, 0);
		assertTrue(Media.mIsCloseMusic);
		game.drag(450, 300, 600, 300);
		assertTrue(Media.mIsCloseMusic);
		game.drag(600, 300, 450, 300);
		assertFalse(Media.mIsCloseMusic);
	}

	@Test
	public void levelsUnlockInTurnThenTheNextThemeAndStayOpenAfterARestart() {
		game.toMainMenu();
		Vector<Theme> themes = LevelManager.getThemes();
		Vector<Level> egypt = themes.get(0).getLevels(), chinese = themes.get(1).getLevels();
		// At first Egypt and its level 0 are open, while level 1, theme 1 and theme 1's level 0
		// are locked.
		assertFalse(themes.get(0).isLock() || egypt.get(0).isLock());
		assertTrue(egypt.get(1).isLock() && themes.get(1).isLock() && chinese.get(0).isLock());
		LevelManager.selectLevel(0);
		// Unlocking from level 0 opens level 1 only. Unlocking from level 2 opens theme 1 and its
		// first level, which selecting the theme by name then selects.
		LevelManager.unlockNextLevel();
		assertFalse(egypt.get(1).isLock());
		assertTrue(egypt.get(2).isLock());
		LevelManager.selectLevel(2);
		LevelManager.unlockNextLevel();
		assertFalse(themes.get(1).isLock() || chinese.get(0).isLock());
		LevelManager.selectTheme("ChineseStyle");
		assertSame(chinese.get(0), LevelManager.getSelectLevle());

		game.restart();
		game.waitSeconds(3);
		// The themes are read again from LevelManager after the restart. Both unlocks remain, and
		// level 2, never unlocked, stays locked.
		egypt = LevelManager.getThemes().get(0).getLevels();
		assertFalse(egypt.get(1).isLock() || LevelManager.getThemes().get(1).getLevels().get(0).isLock());
		assertTrue(egypt.get(2).isLock());
	}
}
