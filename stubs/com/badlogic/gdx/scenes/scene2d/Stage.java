// Stand-in for the engine's scene2d Stage: a fixed width x height space (y up) stretched over the whole screen, holding a tree of actors.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

public class Stage {
	protected float width, height, centerX, centerY;
	private final Group root = new Group();
	private final SpriteBatch batch = new SpriteBatch();

	public Stage(float width, float height, boolean stretch) {
		setViewport(width, height, stretch);
	}

	// The space is always stretched over the whole screen.
	public void setViewport(float width, float height, boolean stretch) {
		this.width = width;
		this.height = height;
		centerX = width / 2;
		centerY = height / 2;
	}

	public float width() {
		return width;
	}

	public float height() {
		return height;
	}

	public void addActor(Actor actor) {
		root.addActor(actor);
	}

	public void removeActor(Actor actor) {
		root.removeActor(actor);
	}

	public void clear() {
		root.clear();
	}

	// Depth first, in the order actors were added; null when there is none.
	public Actor findActor(String name) {
		return find(root, name);
	}

	private static Actor find(Group group, String name) {
		for (Actor child : group.getActors()) {
			if (name.equals(child.name)) return child;
			if (child instanceof Group) {
				Actor found = find((Group)child, name);
				if (found != null) return found;
			}
		}
		return null;
	}

	// Screen pixels, origin top-left, into stage coordinates.
	public void toStageCoordinates(int x, int y, Vector2 out) {
		out.x = x * width / Gdx.graphics.getWidth();
		out.y = (Gdx.graphics.getHeight() - y) * height / Gdx.graphics.getHeight();
	}

	public void act(float delta) {
		root.act(delta);
	}

	public void draw() {
		batch.begin();
		root.draw(batch, 1);
		batch.end();
	}

	// Drops every actor and its actions (without listeners). Textures belong to the caller. The stage may still be called afterwards.
	public void dispose() {
		drop(root);
		root.clear();
		root.focus.clear();
	}

	private static void drop(Actor actor) {
		actor.clearActions();
		if (actor instanceof Group)
			for (Actor child : ((Group)actor).getActors()) drop(child);
	}

	public boolean keyDown(int keycode) {
		return false;
	}

	public boolean keyUp(int keycode) {
		return false;
	}

	public boolean keyTyped(char character) {
		return false;
	}

	public boolean scrolled(int amount) {
		return false;
	}

	public boolean touchMoved(int x, int y) {
		return false;
	}

	// True when an actor under the point accepted the touch; that actor then gets the pointer's drags and release.
	public boolean touchDown(int x, int y, int pointer, int button) {
		Vector2 point = new Vector2();
		toStageCoordinates(x, y, point);
		return root.touchDown(point.x, point.y, pointer);
	}

	public boolean touchDragged(int x, int y, int pointer) {
		if (!root.focus.containsKey(pointer)) return false;
		Vector2 point = new Vector2();
		toStageCoordinates(x, y, point);
		root.touchDragged(point.x, point.y, pointer);
		return true;
	}

	public boolean touchUp(int x, int y, int pointer, int button) {
		if (!root.focus.containsKey(pointer)) return false;
		Vector2 point = new Vector2();
		toStageCoordinates(x, y, point);
		root.touchUp(point.x, point.y, pointer);
		return true;
	}
}
