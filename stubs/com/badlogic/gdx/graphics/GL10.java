// Stand-in for the engine's GL ES 1.x interface: no renderer, so clearing does nothing.
package com.badlogic.gdx.graphics;

public class GL10 {
	public static final int GL_COLOR_BUFFER_BIT = 0x4000;

	public void glClear(int mask) {
	}
}
