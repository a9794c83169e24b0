/*
 * Tests the review dialog across relaunches. Each relaunch destroys the running activity and
 * builds a new one, and the dialog is found by its "review" fragment tag. Launches are counted in
 * the dialog's shared preferences, which a test can preset to jump to the fourth launch. The
 * buttons are checked by their effect on later launches: later waits another four launches, while
 * never and review stop the dialog.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DialogFragment;
import android.content.Intent;

import org.junit.Test;

import apps.ignisamerica.ignisamerica_review_dialog.model.manager.ReviewDialogPrefManager;

public class ReviewDialogTest extends GameTestBase {

	@Test
	public void showsOnEveryFourthLaunchAgainAfterLaterNotAfterNever() {
		finishedTutorial().save(app());
		// Launches 1 to 3 show nothing, and the fourth shows the dialog.
		assertNoDialogIn(3);
		click(relaunch(), apps.ignisamerica.ignisamerica_review_dialog.R.id.button_later);

		assertNoDialogIn(3);
		click(relaunch(), apps.ignisamerica.ignisamerica_review_dialog.R.id.button_never);

		// After never, none of the next four launches shows it.
		assertNoDialogIn(4);
	}

	@Test
	public void reviewOpensTheStorePageAndStopsTheDialog() {
		finishedTutorial().save(app());
		// A launch_count of 3 makes the next launch the fourth, which shows the dialog.
		ReviewDialogPrefManager.getSharedPreferences(app()).edit()
				.putInt("launch_count", 3).commit();

		click(relaunch(), apps.ignisamerica.ignisamerica_review_dialog.R.id.button_review);
		Intent intent = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		// Review opens the store page for the game's own package id.
		assertEquals("market://details?id=com.valmerio.zombiecat", intent.getDataString());

		assertNoDialogIn(4);
	}

	@Test
	public void reviewWithNoAppForTheStoreLinkStillClosesTheDialog() {
		finishedTutorial().save(app());
		ReviewDialogPrefManager.getSharedPreferences(app()).edit()
				.putInt("launch_count", 3).commit();

		DialogFragment dialog = relaunch();
		// With activity checking on, starting an intent that no activity resolves fails, so
		// nothing is started; the dialog must close anyway.
		shadowOf(app()).checkActivities(true);
		click(dialog, apps.ignisamerica.ignisamerica_review_dialog.R.id.button_review);
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	/** Closes the running activity, if any, and launches the game again. */
	private DialogFragment relaunch() {
		if (mController != null) {
			// The old activity goes through pause, stop and destroy before a new one is built, so
			// each launch is counted separately.
			mController.pause().stop().destroy();
		}
		launch();
		return (DialogFragment) mActivity.getFragmentManager().findFragmentByTag("review");
	}

	private void assertNoDialogIn(int launches) {
		for (int i = 0; i < launches; i++) {
			assertNull(relaunch());
		}
	}

	/** Checks that the dialog shows, taps one of its buttons, and that it closes. */
	private void click(DialogFragment dialog, int buttonId) {
		assertNotNull(dialog);
		assertTrue(dialog.getDialog().isShowing());
		dialog.getDialog().findViewById(buttonId).performClick();
		play(100);
		// The dialog may be gone or only hidden, and either counts as closed; the fragment must
		// also be removed.
		assertFalse(dialog.getDialog() != null && dialog.getDialog().isShowing());
		assertNull(mActivity.getFragmentManager().findFragmentByTag("review"));
	}
}
