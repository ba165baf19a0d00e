// Stand-in for the engine's scene2d Group: an actor holding child actors, which it draws, steps and routes touches to.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Group extends Actor {
	private final List<Actor> children = new ArrayList<Actor>();
	// The child that accepted each pointer's touchDown.
	final Map<Integer, Actor> focus = new HashMap<Integer, Actor>();

	public Group() {
	}

	public Group(String name) {
		this.name = name;
	}

	public void addActor(Actor actor) {
		if (actor.parent != null) actor.parent.children.remove(actor);
		children.add(actor);
		actor.parent = this;
	}

	public void removeActor(Actor actor) {
		if (children.remove(actor)) actor.parent = null;
	}

	public List<Actor> getActors() {
		return children;
	}

	public void clear() {
		for (Actor child : children) child.parent = null;
		children.clear();
	}

	void act(float delta) {
		super.act(delta);
		for (Actor child : new ArrayList<Actor>(children))
			if (child.parent == this) child.act(delta);
	}

	// Children in order of adding. No renderer, so no transform is kept: each child only runs its own draw.
	public void draw(SpriteBatch batch, float parentAlpha) {
		for (Actor child : new ArrayList<Actor>(children))
			child.draw(batch, parentAlpha * color.a);
	}

	// The topmost descendant under the point.
	public Actor hit(float x, float y) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			Actor hit = child.hit(x - child.x, y - child.y);
			if (hit != null) return hit;
		}
		return null;
	}

	// Tries the children under the point, topmost first; the first to accept keeps the pointer.
	public boolean touchDown(float x, float y, int pointer) {
		for (int i = children.size() - 1; i >= 0; i--) {
			Actor child = children.get(i);
			float localX = x - child.x, localY = y - child.y;
			if (child.hit(localX, localY) != null && child.touchDown(localX, localY, pointer)) {
				focus.put(pointer, child);
				return true;
			}
		}
		return false;
	}

	public void touchDragged(float x, float y, int pointer) {
		Actor child = focus.get(pointer);
		if (child != null) child.touchDragged(x - child.x, y - child.y, pointer);
	}

	public void touchUp(float x, float y, int pointer) {
		Actor child = focus.remove(pointer);
		if (child != null) child.touchUp(x - child.x, y - child.y, pointer);
	}
}
