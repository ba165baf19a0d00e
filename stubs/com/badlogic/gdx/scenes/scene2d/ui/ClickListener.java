// Stand-in for the engine's scene2d ClickListener: told when a button or check box is clicked.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.scenes.scene2d.Actor;

public interface ClickListener {
	void click(Actor actor);
}
