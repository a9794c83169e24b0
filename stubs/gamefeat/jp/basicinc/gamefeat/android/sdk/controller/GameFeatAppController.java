// Stand-in for the GameFeat ad SDK's controller. No ad wall is shown: each call is logged and
// counted so tests can see that the wall was asked for.
package jp.basicinc.gamefeat.android.sdk.controller;

import android.app.Activity;
import android.util.Log;

public class GameFeatAppController {

	private static final String TAG = "GameFeatAppController";

	private static int sShowCount = 0;

	public static synchronized void show(Activity activity) {
		++sShowCount;
		Log.i(TAG, "ad wall shown for " + activity.getClass().getName());
	}

	/**
	 * @return how many times show() was called in this process
	 */
	public static synchronized int getShowCount() {
		return sShowCount;
	}
}
