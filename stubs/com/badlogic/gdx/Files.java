// Stand-in for the engine's Files (the type of Gdx.files).
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public interface Files {
	FileHandle internal(String path);
}
