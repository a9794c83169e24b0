/*
 * Walks through the tutorial. Each message step is confirmed with OK, and the wait step after it
 * is finished by feeding, playing or gaining experience. The step that pausing saves is then
 * checked.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class TutorialTest extends GameTestBase {

	private AppInformation info() {
		return app().getAppInfomation();
	}

	/** Plays until the message of tutorial step (an even one) shows, then presses OK. */
	private void confirmMessage(int step) {
		// Message steps are even, so step / 2 indexes the tutorial texts; step 4, for example,
		// uses text 2.
		final String text = info().mTutorialText.get(step / 2);
		assertTrue("message of step " + step, playUntil(new Condition() {
			@Override
			public boolean holds() {
				return messageView().isVisible() && text.equals(text(R.id.message));
			}
		}, 60000));
		click(R.id.btn_ok);
		assertFalse(messageView().isVisible());
		play(200);
		// OK moves the scene to the odd wait step after the message.
		assertEquals(step + 1, scene().getTutorialStep());
	}

	/** Pausing saves the step. */
	private int savedStep() {
		mController.pause();
		return savedData().mTutorialStep;
	}

	@Test
	public void feedingAndPlayingFinishTheFirstWaitSteps() {
		launch();
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_1);
		// Play stays disabled until the feeding step is done.
		assertFalse(mActivity.findViewById(R.id.play_button).isEnabled());

		feed();
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_2);
		assertTrue(mActivity.findViewById(R.id.play_button).isEnabled());

		click(R.id.play_button);
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_3);
		assertEquals(MainScene.TUTORIAL_STEP_WAIT_EVOLVE, savedStep());
	}

	@Test
	public void evolvingAndGainingExpFinishTheLastWaitSteps() {
		UserData data = savedData();
		data.mTutorialStep = MainScene.TUTORIAL_STEP_MESSAGE_3;
		// Starting at message step 3 with 7 experience, the first feed leads to message 4 and the
		// second to message 5.
		data.mCatExp = 7;
		data.save(app());
		launch();
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_3);

		feed();
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_4);

		feed();
		confirmMessage(MainScene.TUTORIAL_STEP_MESSAGE_5);
		assertEquals(MainScene.TUTORIAL_STEP_FINISH, savedStep());
	}
}
