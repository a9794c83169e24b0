/*
 * Checks feeding: a tap on empty ground does nothing, a tapped mouse is caught by the cat for exp,
 * and a new mouse appears after the interval the server sets. serverRoot serves the sample
 * information with the mouse interval cut to 1 s, so the respawn fits in a short wait.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.json.JSONObject;
import org.junit.Test;

public class FeedTest extends GameTestBase {

	/** The sample information with a mouse interval of 1 s. */
	@Override
	protected File serverRoot() {
		try {
			JSONObject info = new JSONObject(sampleJson());
			// Only this one key of the sample changes, so the other values the tests expect still
			// come from the sample.
			info.getJSONObject("mouse").put("invalid_interval", 1);
			return serve(info.toString());
		} catch (Exception e) {
			throw new AssertionError(e);
		}
	}

	private MouseManager mouseManager() {
		return field(scene(), "mMouseManager");
	}

	/** Taps a living mouse and plays until the cat has caught it. */
	private void eat() {
		final Mouse mouse = feed();
		assertTrue(cat().isLockedAction());
		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				return !mouse.isAlive();
			}
		}, 10000));
	}

	private void expectExp(final String exp) {
		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				return exp.equals(text(R.id.exp_value));
			}
		}, 3000));
	}

	@Test
	public void theCatEatsATappedMouseAndAMouseIsBornAfterTheInterval() throws Exception {
		finishedTutorial().save(app());
		launch();
		play(500);

		// Empty ground: nothing happens.
		float x = 240;
		float y = MainScene.OFFSET_Y;
		// Moves down 10 units at a time from the top of the play area until no living mouse is
		// there, so the tap lands on bare ground.
		while (mouseManager().findLivingMouse(x, y) != null) {
			y += 10;
		}
		tap(x, y);
		assertFalse(cat().isLockedAction());
		play(500);
		assertEquals("0 / 10", text(R.id.exp_value));

		eat();
		// Five mice are left living after one is eaten.
		assertEquals(5, mouseManager().getLivingMouseCount());
		expectExp("3 / 10");

		// A 1.2 s real wait covers the 1 s interval, and the count is back to 6.
		Thread.sleep(1200);
		play(200);
		assertEquals(6, mouseManager().getLivingMouseCount());
	}

	@Test
	public void theSecondStageDoublesTheGain() {
		UserData data = finishedTutorial();
		data.mGameClearCount = 1;
		data.save(app());
		launch();
		play(500);

		eat();
		// A clear count of 1 doubles the eat gain, so 3 becomes 6.
		expectExp("6 / 10");
	}
}
