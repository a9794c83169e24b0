/* Stand-in for AndEngine's Music: playback state only, no sound (it plays until paused). */
package org.andengine.audio.music;

public class Music {

	private volatile boolean mPlaying;

	Music() {
	}

	public void play() {
		mPlaying = true;
	}

	public void pause() {
		mPlaying = false;
	}

	/** Nothing to do: no playback position is kept, since nothing plays. */
	public void seekTo(int pMilliseconds) {
	}

	public boolean isPlaying() {
		return mPlaying;
	}

	/** Nothing to keep: a playing stand-in plays until paused. */
	public void setLooping(boolean pLooping) {
	}
}
