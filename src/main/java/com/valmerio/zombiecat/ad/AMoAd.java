/*
 * Wall ad backed by the AMoAd SDK: the once-a-day check and the UUID report go straight to the
 * SDK, and showing the ad starts the SDK's wall activity.
 */
package com.valmerio.zombiecat.ad;

import android.app.Activity;
import android.content.Intent;

import com.amoad.amoadsdk.AMoAdSdk;
import com.amoad.amoadsdk.AMoAdSdkWallActivity;

public class AMoAd extends WallAd {
	// コンストラクタ ////////////////////////////////////////
	public AMoAd(Activity activity) {
		super(activity);
	}

	// public ////////////////////////////////////////////////
	@Override
	public boolean isFirstOnToday() {
		return AMoAdSdk.isFirstOnToday(getActivity());
	}

	@Override
	public void showAd() {
		Intent intent = new Intent(getActivity(), AMoAdSdkWallActivity.class);
		getActivity().startActivity(intent);
	}

	@Override
	public void sendUUID() {
		AMoAdSdk.sendUUID(getActivity());
	}
}
