// Stand-in for the engine's Sound: no device, so it only keeps whether it is playing.
package com.badlogic.gdx.audio;

public class Sound {
	private boolean playing;

	public void play() { playing = true; }
	public void stop() { playing = false; }
	public void dispose() { playing = false; }
}
