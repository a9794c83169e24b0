/*
 * Checks the state right after launch with the tutorial done: six living mice, 0 of 10 experience,
 * a setaria count of 3, and no message shown.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void startShowsTheCatSixMiceAndTheStatusBar() {
		finishedTutorial().save(app());
		launch();
		play(1000);

		assertEquals(6, ((MouseManager) field(scene(), "mMouseManager")).getLivingMouseCount());
		assertEquals("0 / 10", text(R.id.exp_value));
		assertEquals(3, ((android.widget.ImageView) mActivity.findViewById(R.id.setaria_count)).getDrawable().getLevel());
		assertFalse(messageView().isVisible());
	}
}
