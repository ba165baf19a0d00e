/*
 * Builds the menu layout groups without a running app, adds images of set sizes and checks the
 * positions and sizes the groups give them. The slider case adds the slider to a Stage, whose
 * act() carries a page turn to its end.
 */
package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/** How the main menu's LinearGroup, the level screen's MultiGroup and the sliders place what is added to them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = GameDriver.PHONE)
public class MenuLayoutTest {
	private static Image image(float width, float height) {
		Image image = new Image("image");
		image.width = width;
		image.height = height;
		return image;
	}

	@Test
	public void linearGroupsStackFromTheTopDownOrFromTheLeftWithTheirGap() {
		LinearGroup column = new LinearGroup("column", 245, 300, LinearGroup.LinearGroupLayout.Vertical);
		column.setGap(10);
		Image first = image(200, 50), second = image(200, 30);
		column.addActor(first);
		column.addActor(second);
		// The column is 300 high with a gap of 10. The 50-high first image goes to 300 - 10 - 50 =
		// 240, and the 30-high second to 240 - 10 - 30 = 200, at x 0.
		assertEquals(240, first.y, 0);
		assertEquals(200, second.y, 0);
		assertEquals(0, second.x, 0);

		LinearGroup row = new LinearGroup("row", 0, 75, LinearGroup.LinearGroupLayout.Horizontal);
		row.setGap(5);
		first = image(40, 20);
		second = image(60, 20);
		row.addActor(first);
		row.addActor(second);
		// The second image goes to 40 + 5 = 45: after the 40-wide first image and the gap.
		assertEquals(45, second.x, 0);
		assertEquals(0, second.y, 0);
	}

	@Test
	public void multiGroupSizesEachActorToACellAndFillsItsTopRowFromTheLeft() {
		MultiGroup levels = new MultiGroup("levels", 600, 300, 4, 5);
		Image[] cells = { image(116, 116), image(116, 116), image(116, 116) };
		for (Image cell : cells)
			levels.addActor(cell);
		Group row = (Group) levels.getActors().get(0);
		// The 600 x 300 group makes rows 75 high and cells 120 wide, so every image is stretched
		// to 120 x 75. The first row sits at the top, y 300 - 75 = 225, and fills from x 0 in
		// steps of 120.
		assertEquals(225, row.y, 0);
		for (int i = 0; i < cells.length; i++) {
			assertSame(cells[i], row.getActors().get(i));
			assertEquals(120 * i, cells[i].x, 0);
			assertEquals(120, cells[i].width, 0);
			assertEquals(75, cells[i].height, 0);
		}

		MultiGroup small = new MultiGroup("small", 300, 200, 2, 3);
		for (int i = 0; i < 6; i++)
			small.addActor(image(10, 10));
		// Six images fill both rows of three in the 2 x 3 group.
		assertEquals(2, small.getActors().size());
		assertEquals(3, ((Group) small.getActors().get(0)).getActors().size());
		assertTrue(small.IsFull());
	}

	@Test
	public void aSliderDropsARemovedChildFromItsPagesAndEndsAPageTurnAtTheNearestPixel() {
		SliderWidget column = new SliderWidget("column", 200, 480, SliderWidget.LinearGroupLayout.Vertical, 3);
		Image[] items = { image(0, 0), image(0, 0), image(0, 0) };
		for (Image item : items)
			column.addActor(item);
		column.removeActor(items[1]);
		assertFalse(column.mActor.contains(items[1]));
		// After the middle item is removed, two are left, and the height 320 is two items of 480 /
		// 3 = 160.
		assertEquals(320, column.height, 0);

		SliderWidget pages = new SliderWidget("pages", 800, 480, SliderWidget.LinearGroupLayout.Horizontal, 3);
		for (int i = 0; i < 12; i++)
			pages.addActor(image(0, 0));
		Stage stage = new Stage(800, 480, false);
		stage.addActor(pages);
		// The page starts at item 6. A 200-pixel drag to the left turns to the page starting at
		// item 9, and half a second of stage time ends the move.
		pages.mCurrentShowFirstID = 6;
		pages.draw(new SpriteBatch(), 1);
		pages.touchDown(400, 240, 0);
		pages.touchDragged(200, 240, 0);
		pages.touchUp(200, 240, 0);
		stage.act(0.5f);
		assertFalse(pages.mIsMove);
		assertEquals(9, pages.mCurrentShowFirstID);
	}
}
