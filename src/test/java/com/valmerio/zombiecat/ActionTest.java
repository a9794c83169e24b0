/*
 * Tests ActionList, ActionSet and WaitAnimation by calling updateFrame directly through tick. Each
 * callback writes its init and finish into mEvents, and the tests check both the order of those
 * events and which action has finished after a given number of ticks.
 */
package com.valmerio.zombiecat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valmerio.zombiecat.action.Action;
import com.valmerio.zombiecat.action.ActionList;
import com.valmerio.zombiecat.action.ActionSet;
import com.valmerio.zombiecat.action.Stand;
import com.valmerio.zombiecat.action.WaitAnimation;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;

public class ActionTest {

	/**
	 * JUnit creates a new instance for each test method, so each test starts with an empty list.
	 */
	private final List<String> mEvents = new ArrayList<String>();

	/** Records onInit and onFinish under a name. */
	private Action.Callback recorder(final String name) {
		return new Action.Callback() {
			@Override
			public void onInit(Action a) {
				mEvents.add("init " + name);
			}

			@Override
			public void onFinish(Action a) {
				mEvents.add("finish " + name);
			}
		};
	}

	private static void tick(Action action, int times) {
		for (int i = 0; i < times; i++) {
			action.updateFrame();
		}
	}

	@Test
	public void actionListRunsItsChildrenOneAfterAnother() {
		Stand first = new Stand(0, recorder("first"));
		Stand second = new Stand(2, recorder("second"));
		ActionList list = new ActionList(recorder("list"), first, second);

		// The assertions fix the timing: Stand(0) finishes within the list's first two ticks,
		// Stand(2) needs three more, and the list finishes one tick after its last child.
		tick(list, 2);
		assertTrue(first.isFinished());
		assertEquals(Arrays.asList("init list", "init first", "finish first"), mEvents);
		tick(list, 3);
		assertTrue(second.isFinished());
		assertFalse(list.isFinished());
		tick(list, 1);
		assertTrue(list.isFinished());
		assertEquals(Arrays.asList("init list", "init first", "finish first", "init second", "finish second",
				"finish list"), mEvents);
	}

	/** The set's animation child (as in the cat's evolution) holds it until its sprite reports the end. */
	@Test
	public void actionSetRunsItsChildrenTogetherUntilAllHaveFinished() {
		Stand stand = new Stand(0, recorder("stand"));
		WaitAnimation wait = new WaitAnimation(recorder("wait"));
		ActionSet set = new ActionSet(recorder("set"), stand, wait);

		tick(set, 1);
		assertTrue(mEvents.containsAll(Arrays.asList("init set", "init stand", "init wait")));
		// Ten ticks finish the stand, but the set stays open because the wait has not seen its
		// animation end.
		tick(set, 10);
		assertTrue(stand.isFinished());
		assertFalse(set.isFinished());
		AnimatedSprite.IAnimationListener listener = wait.getAnimationListener();
		// Start, frame and loop events do not finish the wait; only onAnimationFinished does.
		listener.onAnimationStarted(null, 0);
		listener.onAnimationFrameChanged(null, 0, 1);
		listener.onAnimationLoopFinished(null, 0, 0);
		tick(set, 1);
		assertFalse(set.isFinished());

		listener.onAnimationFinished(null);
		tick(set, 1);
		assertTrue(wait.isFinished());
		assertTrue(set.isFinished());
		// The stand reports its finish once, even though the set keeps ticking after the stand has
		// finished.
		assertEquals(1, Collections.frequency(mEvents, "finish stand"));
		assertEquals("finish set", mEvents.get(mEvents.size() - 1));
	}

	@Test
	public void waitAnimationWithFramesWaitsForTheAnimationAndHalfTheFrames() {
		// The 30 frames are halved to 15. After the animation has ended, 15 ticks are not enough
		// and the 16th finishes the wait.
		WaitAnimation wait = new WaitAnimation(30, recorder("wait"));
		wait.getAnimationListener().onAnimationFinished(null);
		tick(wait, 15);
		assertFalse(wait.isFinished());
		tick(wait, 1);
		assertTrue(wait.isFinished());

		// A null callback is accepted. Here the frames pass first, and the wait still holds until
		// the animation reports its end.
		WaitAnimation late = new WaitAnimation(30, null);
		tick(late, 40);
		assertFalse(late.isFinished());
		late.getAnimationListener().onAnimationFinished(null);
		tick(late, 1);
		assertTrue(late.isFinished());
	}
}
