// Stand-in for the engine's Music: no device, so it only keeps its playing and looping state.
package com.badlogic.gdx.audio;

public class Music {
	private boolean playing;
	private boolean looping;

	public void play() { playing = true; }
	public void stop() { playing = false; }
	public void setLooping(boolean looping) { this.looping = looping; }
	public void dispose() { playing = false; }
}
