package com.cyrazo.RunnerGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

/** How the main menu's LinearGroup and the level screen's MultiGroup place what is added to them. */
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
		assertEquals(240, first.y, 0);
		assertEquals(200, second.y, 0);
		assertEquals(0, second.x, 0);

		LinearGroup row = new LinearGroup("row", 0, 75, LinearGroup.LinearGroupLayout.Horizontal);
		row.setGap(5);
		first = image(40, 20);
		second = image(60, 20);
		row.addActor(first);
		row.addActor(second);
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
		assertEquals(225, row.y, 0);
		for (int i = 0; i < cells.length; i++) {
			assertSame(cells[i], row.getActors().get(i));
			assertEquals(120 * i, cells[i].x, 0);
			assertEquals(120, cells[i].width, 0);
			assertEquals(75, cells[i].height, 0);
		}
	}
}
