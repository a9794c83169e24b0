/*
 * Runs its child actions side by side, stepping each unfinished child every frame and finishing
 * once all are done.
 */
package com.valmerio.zombiecat.action;

import java.util.HashSet;
import java.util.Set;

public class ActionSet extends Action {
	// Constructors //////////////////////////////////////////
	public ActionSet(Action.Callback cb, Action... actions) {
		super(cb);

		if (actions != null) {
			for (Action a : actions) {
				// Being a set, a child passed twice is stored and stepped once.
				mActions.add(a);
			}
		}
	}

	// Override //////////////////////////////////////////////
	protected void onTimePassed() {
		boolean isFinished = true;

		for (Action a : mActions) {
			if (!a.isFinished()) {
				a.updateFrame();
			}
			// Children done earlier are skipped but still counted, so an empty set finishes on its
			// first frame.
			isFinished &= a.isFinished();
		}

		if (isFinished) {
			finish();
		}
	}

	// Fields ////////////////////////////////////////////////
	public Set<Action> mActions = new HashSet<Action>();
}
