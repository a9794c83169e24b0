/*
 * Exercises CountManager's two recovery modes through listener events and the recovery time list.
 * SetariaManager is the ALL kind, with MAX_COUNT and RECOVERY_INTERVAL of its own, while a bare
 * CountManager in INDEPENDENCE mode is set up by hand. The listener writes each count change and
 * each countdown second into mEvents, so a test can compare the exact sequence that updateFrame
 * emitted. Expected times are checked as ranges between clock readings taken before and after the
 * calls, because they come from the wall clock.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class CountManagerTest {

	/**
	 * Shared by the listener and every test, and cleared where a test wants only the events from
	 * that point on.
	 */
	private final List<String> mEvents = new ArrayList<String>();

	private final CountManager.CountDownListener mListener = new CountManager.CountDownListener() {
		@Override
		public void onChangeCount(int before, int after) {
			mEvents.add("count " + before + "->" + after);
		}

		@Override
		public void onCountDown(int sec) {
			mEvents.add("sec " + sec);
		}
	};

	/** ALL (the setaria): each spent count is back one interval after the one before it. */
	@Test
	public void allKindSpendsUntilEmptyAndRecoversOneAfterAnother() {
		SetariaManager setaria = new SetariaManager();
		setaria.setCountDownListener(mListener);
		long before = System.currentTimeMillis();
		// A fresh manager reports full recovery at about now, and its first frame reports the jump
		// from 0 to the max of 3.
		assertInRange(before, System.currentTimeMillis(), setaria.getFullRecoveryTime());
		setaria.updateFrame();
		assertEquals(Arrays.asList("count 0->3"), mEvents);

		assertTrue(setaria.consume());
		assertTrue(setaria.consume());
		assertTrue(setaria.consume());
		long after = System.currentTimeMillis();
		// A consume with nothing left returns false and leaves the count at 0.
		assertFalse(setaria.consume());
		assertEquals(0, setaria.getCount());

		List<Long> times = setaria.getRecoveryTimeList();
		assertEquals(SetariaManager.MAX_COUNT, times.size());
		assertInRange(before + SetariaManager.RECOVERY_INTERVAL,
				after + SetariaManager.RECOVERY_INTERVAL, times.get(0));
		// In ALL mode each recovery time is the previous one plus the interval, so the last one is
		// also when the manager is full again.
		assertEquals(times.get(0) + SetariaManager.RECOVERY_INTERVAL, (long) times.get(1));
		assertEquals(times.get(1) + SetariaManager.RECOVERY_INTERVAL, (long) times.get(2));
		assertEquals((long) times.get(2), setaria.getFullRecoveryTime());

		mEvents.clear();
		setaria.updateFrame();
		setaria.updateFrame();
		// Two frames give one count event and one countdown event: the second frame emits nothing
		// because nothing changed.
		assertEquals(Arrays.asList("count 3->0", "sec 10"), mEvents);
	}

	/** INDEPENDENCE (the mice): each spent count is back one interval after it was spent. */
	@Test
	public void independenceKindRecoversEachOneIntervalAfterItWasSpent() {
		CountManager mice = new CountManager(CountManager.ManageType.INDEPENDENCE);
		mice.setMax(2);
		mice.setRecoveryInterval(60000);
		long before = System.currentTimeMillis();
		assertTrue(mice.consume());
		assertTrue(mice.consume());
		long after = System.currentTimeMillis();
		assertFalse(mice.consume());
		assertEquals(0, mice.getCount());

		List<Long> times = mice.getRecoveryTimeList();
		assertEquals(2, times.size());
		assertInRange(before + 60000, after + 60000, times.get(0));
		// In INDEPENDENCE mode each time is its own spend time plus the interval, so both times
		// fall within the same window rather than one interval apart.
		assertInRange(times.get(0), after + 60000, times.get(1));
		assertEquals((long) times.get(1), mice.getFullRecoveryTime());
	}

	/**
	 * Saved times, in any order: those past are taken back on the next frame, the future one keeps
	 * its count down and is counted down; a count spent then comes back after it (ALL).
	 */
	@Test
	public void restoredTimesArePastTakenBackAndFutureKeptDown() {
		long now = System.currentTimeMillis();
		SetariaManager setaria = new SetariaManager();
		setaria.setCountDownListener(mListener);
		// The times are given out of order, with two past and one 5.5 s ahead.
		setaria.setRecoveryTimeList(Arrays.asList(now + 5500, now - 1000, now - 20000));

		setaria.updateFrame();
		assertEquals(2, setaria.getCount());
		assertEquals(Arrays.asList(now + 5500), setaria.getRecoveryTimeList());
		// Slightly under 5500 ms left is reported as "sec 6", so part seconds round up.
		assertEquals(Arrays.asList("count 0->2", "sec 6"), mEvents);

		assertTrue(setaria.consume());
		// The spent count queues after the pending one: 15500 is the pending 5500 plus one 10000
		// ms interval.
		assertEquals(now + 15500, setaria.getFullRecoveryTime());
		setaria.updateFrame();
		// The change from consume shows only at the next frame, as 2->1, with no new countdown
		// because the next recovery time is the same.
		assertEquals(Arrays.asList("count 0->2", "sec 6", "count 2->1"), mEvents);
	}

	private static void assertInRange(long from, long to, long value) {
		assertTrue(value + " not in " + from + ".." + to, from <= value && value <= to);
	}
}
