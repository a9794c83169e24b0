package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;

public class EndingTest extends GameTestBase {

	/**
	 * The last spiritual evolution whites out into EndingScene; a tap after END returns to
	 * MainScene, and the spiritual diary's ending switch replays it.
	 */
	@Test
	public void lastEvolutionPlaysTheEndingAndTheDiaryReplaysIt() {
		UserData data = finishedTutorial();
		data.mGameClearCount = 1;
		data.mInSpiritualWorld = true;
		// Exp 97 at spiritual level 14 is close enough that one mouse brings the last spiritual
		// evolution.
		data.mCatLvInSp = 14;
		data.mCatExpInSp = 97;
		data.save(app());
		launch();

		feed();
		assertTrue(playUntil(() -> mActivity.getEngine().getScene() instanceof EndingScene, 30000));

		// Animation, staff roll, END and the tap text: about 96 s.
		play(100000);
		assertTrue(mActivity.getEngine().getScene() instanceof EndingScene);
		tap(240, 360);
		play(100);
		// The same MainScene object comes back rather than a new one, and the clear is counted in
		// the spiritual world.
		assertSame(scene(), mActivity.getEngine().getScene());
		assertEquals(1, savedData().mGameClearCountInSp);

		// Lets the return settle before the diary opens.
		play(10000);
		click(R.id.diary_button);
		ViewPager pager = (ViewPager) mActivity.findViewById(R.id.pager);
		assertEquals(2, pager.getCurrentItem());
		View endingSwitch = null;
		// Neighbour sheets are children too, so the ending switch is the one that is visible.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View button = pager.getChildAt(i).findViewById(R.id.switch_btn);
			if (button.getVisibility() == View.VISIBLE) {
				endingSwitch = button;
			}
		}
		assertNotNull(endingSwitch);
		endingSwitch.performClick();
		assertTrue(playUntil(() -> mActivity.getEngine().getScene() instanceof EndingScene, 30000));
	}
}
