/*
 * Checks that pausing the game saves the cat's experience and a setaria recovery time, and freezes
 * the cat's action and the background music until resume. It also checks that a fresh launch after
 * teardown shows the saved experience, setaria count and recovery timer.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.ImageView;

import com.valmerio.zombiecat.action.Action;

import java.io.File;

import org.andengine.audio.music.Music;
import org.junit.Test;

public class SaveRestoreTest extends GameTestBase {

	/** The sample information with a setaria recovery of 600 s, so no recovery comes during the test. */
	@Override
	protected File serverRoot() {
		// The longer interval sets the bound for the saved recovery time, which must be at least
		// 600000 ms after play is pressed.
		return serve(sampleJson().replace("\"toy_recovery_interval\": 10", "\"toy_recovery_interval\": 600"));
	}

	@Test
	public void pauseSavesAndStopsTheSceneAndTheNextLaunchRestores() {
		UserData data = finishedTutorial();
		data.mCatLv = 3;
		data.save(app());
		launch();

		feed();
		assertTrue(playUntil(() -> text(R.id.exp_value).equals("3 / 20"), 10000));
		long playTime = System.currentTimeMillis();
		// Playing spends one setaria. One recovery time gets queued, and after relaunch the count
		// shows 2 instead of the 3 seen at start.
		click(R.id.play_button);
		assertTrue(playUntil(() -> text(R.id.exp_value).equals("13 / 20"), 10000));
		// Play raised the shown experience to 13, but disk still holds 0, so only the pause below
		// can write 13.
		assertEquals(0, savedData().mCatExp);
		Music bgm = field(scene(), "mBgm");
		assertTrue(bgm.isPlaying());

		mController.pause();
		UserData saved = savedData();
		assertEquals(13, saved.mCatExp);
		assertEquals(1, saved.mSetariaRecoveryTime.size());
		assertTrue(saved.mSetariaRecoveryTime.get(0) >= playTime + 600000);

		// While paused, 2 s of play must leave the same Action object on its same frame count.
		Action action = field(cat(), "mAction");
		int frames = action.getFrames();
		assertFalse(bgm.isPlaying());
		play(2000);
		assertSame(action, field(cat(), "mAction"));
		assertEquals(frames, action.getFrames());

		mController.resume();
		play(500);
		assertTrue(bgm.isPlaying());
		// Either a newer action or more frames of the old one shows that updates run again.
		assertTrue(action != field(cat(), "mAction") || action.getFrames() > frames);

		mController.pause().stop().destroy();
		launch();
		assertEquals("13 / 20", text(R.id.exp_value));
		assertEquals(2, ((ImageView) mActivity.findViewById(R.id.setaria_count)).getDrawable().getLevel());
		// About ten minutes of the 600 s recovery remain; 10:00 covers a relaunch within the same
		// second.
		assertTrue(text(R.id.timer), text(R.id.timer).matches("0:(09:\\d\\d|10:00)"));
	}
}
