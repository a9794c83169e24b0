/*
 * Wall ad backed by the GameFeat SDK with its own once-a-day record: showAd opens the wall and
 * stores the current time in a private preferences file, and isFirstOnToday reads that time back.
 */
package com.valmerio.zombiecat.ad;

import android.app.Activity;
import android.content.SharedPreferences;

import jp.basicinc.gamefeat.android.sdk.controller.GameFeatAppController;

import roukiru.RLib.RUtils.RDateUtils;

public class GameFeat extends WallAd {
	// 定数 //////////////////////////////////////////////////
	private static final String NAME = "gamefeat_setting.xml";
	private static final String VIEW_DATE = "view_date";

	// コンストラクタ ////////////////////////////////////////
	public GameFeat(Activity activity) {
		super(activity);
	}

	// public ////////////////////////////////////////////////
	@Override
	public boolean isFirstOnToday() {
		SharedPreferences prefs = getActivity().getSharedPreferences(NAME, Activity.MODE_PRIVATE);

		// A stored 0, or a missing key, means the wall was never shown, so it counts as first
		// today.
		long date = prefs.getLong(VIEW_DATE, 0);

		if (date != 0) {
			if (RDateUtils.isToady(date)) {
				return false;
			}
		}

		return true;
	}

	@Override
	public void showAd() {
		GameFeatAppController.show(getActivity());

		// SharedPreferences を取得
		SharedPreferences prefs = getActivity().getSharedPreferences(NAME, Activity.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putLong(VIEW_DATE, System.currentTimeMillis());
		// commit writes synchronously, so a check right after showAd already sees the new time.
		editor.commit();
	}

	@Override
	public void sendUUID() {
		// do nothing
	}
}
