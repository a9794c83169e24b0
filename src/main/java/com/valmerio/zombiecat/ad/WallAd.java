package com.valmerio.zombiecat.ad;

import android.app.Activity;

/**
 * Common base for wall ad providers. Callers ask isFirstOnToday at the start and after showAd
 * to pick the wall button's picture, and the ad holds the hosting Activity for its SDK calls.
 */
public abstract class WallAd {
	// フィールド ////////////////////////////////////////////
	private Activity mActivity;

	// コンストラクタ ////////////////////////////////////////
	public WallAd(Activity activity) {
		mActivity = activity;
	}

	// public ////////////////////////////////////////////////
	public abstract boolean isFirstOnToday();

	public abstract void showAd();

	public abstract void sendUUID();

	public Activity getActivity() {
		return mActivity;
	}
}
