/* Stand-in for AndEngine's Music: playback state only, no sound (it plays until paused or stopped). */
package org.andengine.audio.music;

public class Music {

	private volatile boolean mPlaying;
	private volatile boolean mLooping;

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

	public void setLooping(boolean pLooping) {
		mLooping = pLooping;
	}
}
