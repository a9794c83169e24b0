package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;

import roukiru.RLib.RAd.RGoogleAnalyticsV2;

public class EvolveTest extends GameTestBase {

	/**
	 * From exp one mouse short of level 1's target, a mouse starts the evolution; after it and
	 * another mouse, the cat, now at max level 2, changes into its other form once the transform
	 * lock time is over.
	 */
	@Test
	public void fullExpEvolvesTheCatThenItTransforms() throws Exception {
		UserData data = finishedTutorial();
		// Exp 7 of 10: one mouse gives 3, which reaches the target.
		data.mCatExp = 7;
		data.save(app());
		long launched = System.currentTimeMillis();
		launch();
		// Event count before the evolution, so exactly one new event can be checked.
		int events = RGoogleAnalyticsV2.getEvents().size();
		assertEquals("7 / 10", text(R.id.exp_value));

		feed();
		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				// Level 2 starts at 0 of a new target of 15.
				return "0 / 15".equals(text(R.id.exp_value));
			}
		}, 60000));
		assertEquals(2, cat().getMaxLevel());
		assertEquals(2, savedData().mCatLv);
		assertEquals(0, savedData().mCatExp);
		List<RGoogleAnalyticsV2.Event> all = RGoogleAnalyticsV2.getEvents();
		assertEquals(events + 1, all.size());
		RGoogleAnalyticsV2.Event event = all.get(events);
		// The label is the level the cat evolved from: the first level-up is "1".
		assertEquals("cat levelUp 1", event.category + " " + event.action + " " + event.label);

		// Transformations stay locked after an evolution until the cat eats again.
		feed();
		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				return "3 / 15".equals(text(R.id.exp_value));
			}
		}, 10000));
		final int evolved = cat().getLevel();
		assertEquals(2, evolved);
		// Waits in real time until TRANSFORM_LOCK_TIME has passed since just before launch,
		// because the lock runs on the clock and not on play.
		Thread.sleep(Math.max(0, launched + Cat.TRANSFORM_LOCK_TIME - System.currentTimeMillis()));
		assertTrue(playUntil(new Condition() {
			@Override
			public boolean holds() {
				return cat().getLevel() != evolved;
			}
		}, 60000));
		// The other form reports level 1.
		assertEquals(1, cat().getLevel());
	}
}
