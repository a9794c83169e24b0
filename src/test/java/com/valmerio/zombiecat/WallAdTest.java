/*
 * Checks that tapping the wall-ad button shows the ad wall once and changes its picture from the
 * "new" drawable to the plain one. The plain picture must still show after a relaunch.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageButton;

import org.junit.Test;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

public class WallAdTest extends GameTestBase {

	@Test
	public void firstTapOfTheDayOpensTheWallAndClearsNew() {
		finishedTutorial().save(app());
		launch();
		assertEquals(R.drawable.ad_new, wallAdPicture());

		int shown = GameFeatAppController.getShowCount();
		click(R.id.wall_ad_btn);
		assertEquals(shown + 1, GameFeatAppController.getShowCount());
		assertEquals(R.drawable.ad, wallAdPicture());

		mController.pause().stop().destroy();
		launch();
		assertEquals(R.drawable.ad, wallAdPicture());
	}

	private int wallAdPicture() {
		// Robolectric's drawable shadow records the resource id the button's picture was made
		// from.
		return shadowOf(((ImageButton) mActivity.findViewById(R.id.wall_ad_btn)).getDrawable()).getCreatedFromResId();
	}
}
