/*
 * Runs its child actions one after another, stepping only the current child each frame and moving
 * to the next once that child finishes.
 */
package com.valmerio.zombiecat.action;

import java.util.ArrayList;
import java.util.List;

public class ActionList extends Action {
	// Constructors //////////////////////////////////////////
	public ActionList(Action.Callback cb, Action... actions) {
		super(cb);
		mActions = new ArrayList<Action>();

		if (actions != null) {
			for (Action a : actions) {
				mActions.add(a);
			}
		}

		mCurrentIndex = 0;
	}

	// Override //////////////////////////////////////////////
	@Override
	protected void onTimePassed() {
		// Past the last child, or with no children, the list finishes, one frame after its last
		// child ends.
		if (mCurrentIndex >= mActions.size()) {
			finish();
			return;
		}

		Action a = mActions.get(mCurrentIndex);

		if (a == null) {
			finish();
			return;
		}

		a.updateFrame();

		if (a.isFinished()) {
			mCurrentIndex++;
		}
	}

	// Private ///////////////////////////////////////////////
	private List<Action> mActions;
	private int mCurrentIndex;
}
