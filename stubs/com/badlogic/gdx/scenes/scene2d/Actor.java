// Stand-in for the engine's scene2d Actor: a box in its parent's coordinates (y up) that takes touches, runs actions and draws itself.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;
import java.util.List;

public abstract class Actor {
	public String name;
	public float x, y, width, height, originX, originY;
	public float scaleX = 1, scaleY = 1;
	public Color color = new Color(1, 1, 1, 1);
	Group parent;
	private final List<Action> actions = new ArrayList<Action>();

	public void action(Action action) {
		actions.add(action);
	}

	public void clearActions() {
		actions.clear();
	}

	// Steps the running actions; a finished one is removed, then its listener (read now) is called.
	void act(float delta) {
		for (Action action : new ArrayList<Action>(actions)) {
			if (!actions.contains(action)) continue;
			if (action.act(delta)) {
				actions.remove(action);
				if (action.listener != null) action.listener.completed(action);
			}
		}
	}

	// From the parent's space into this actor's space.
	public void toLocalCoordinates(Vector2 point) {
		point.x -= x;
		point.y -= y;
	}

	public boolean touchDown(float x, float y, int pointer) {
		return false;
	}

	public void touchUp(float x, float y, int pointer) {
	}

	public void touchDragged(float x, float y, int pointer) {
	}

	// x, y in local coordinates.
	public Actor hit(float x, float y) {
		return x >= 0 && x < width && y >= 0 && y < height ? this : null;
	}

	public abstract void draw(SpriteBatch batch, float parentAlpha);
}
