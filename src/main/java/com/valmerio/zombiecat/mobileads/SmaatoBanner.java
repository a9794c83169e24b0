/*
 * Adapts a Smaato banner to a MoPub custom event banner. loadBanner needs an Activity context,
 * builds and configures the BannerView once, then requests a new ad on each call. Smaato's ad and
 * landing-page callbacks go to the stored MoPub listener, and onInvalidate tears the view down so
 * the next load builds a fresh one.
 */
package com.valmerio.zombiecat.mobileads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.mopub.common.util.Views;
import com.mopub.mobileads.CustomEventBanner;
import com.mopub.mobileads.MoPubErrorCode;
import com.smaato.soma.AdDimension;
import com.smaato.soma.AdDownloaderInterface;
import com.smaato.soma.AdListenerInterface;
import com.smaato.soma.BannerStateListener;
import com.smaato.soma.BannerView;
import com.smaato.soma.BaseView;
import com.smaato.soma.ErrorCode;
import com.smaato.soma.ReceivedBannerInterface;
import com.smaato.soma.exception.AdReceiveFailed;
import com.smaato.soma.exception.ClosingLandingPageFailed;

import java.util.Map;

public class SmaatoBanner extends CustomEventBanner implements
		AdListenerInterface, BannerStateListener {
	private BannerView mBanner;
	private CustomEventBannerListener mBannerListener;

	@Override
	protected void loadBanner(Context context,
			CustomEventBannerListener bannerListener,
			Map<String, Object> localExtras, Map<String, String> serverExtras) {
		mBannerListener = bannerListener;

		// A context that is not an Activity is reported as a failure with no error code, and no
		// view is created.
		Activity mainActivity = null;
		if (context instanceof Activity) {
			mainActivity = (Activity) context;
		}
		if (mainActivity == null) {
			mBannerListener.onBannerFailed(null);
		} else {
			// The view is reused across loads, so its settings and listeners are applied once per
			// view.
			if (mBanner == null) {
				mBanner = new BannerView(context);
				// Smaato publisher id placeholder
				mBanner.getAdSettings().setPublisherId(0);
				// Smaato adspace id placeholder
				mBanner.getAdSettings().setAdspaceId(0);
				mBanner.getAdSettings().setAdDimension(AdDimension.DEFAULT);
				mBanner.addAdListener(this);
				mBanner.setBannerStateListener(this);
			}
			mBanner.asyncLoadNewBanner();
		}
	}

	@Override
	protected void onInvalidate() {
		if (mBanner != null) {
			// The listeners are detached before removal so a later callback does not reach a dropped
			// view.
			mBanner.removeAdListener(this);
			mBanner.setBannerStateListener(null);
			Views.removeFromParent(mBanner);
			mBanner = null;
		}
	}

	@Override
	public void onReceiveAd(AdDownloaderInterface adDownloader,
			ReceivedBannerInterface banner) throws AdReceiveFailed {
		// A null code or NO_ERROR counts as success and hands the same BannerView to MoPub.
		ErrorCode error = banner.getErrorCode();
		if (error != null && error != ErrorCode.NO_ERROR) {
			// Codes with no mapping, including an unknown publisher or adspace id, are reported as
			// UNSPECIFIED.
			MoPubErrorCode moPubErrorCode = MoPubErrorCode.UNSPECIFIED;

			if (error == ErrorCode.NO_CONNECTION_ERROR) {
				moPubErrorCode = MoPubErrorCode.NETWORK_INVALID_STATE;
			} else if (error == ErrorCode.PARSING_ERROR) {
				moPubErrorCode = MoPubErrorCode.INTERNAL_ERROR;
			} else if (error == ErrorCode.NO_AD_AVAILABLE) {
				moPubErrorCode = MoPubErrorCode.NO_FILL;
			} else if (error == ErrorCode.UNKNOWN_PUBLISHER_OR_ADSPACE_ID) {
				Log.e("SmaatoBanner", "Unknown publisher or adspace id");
			}
			mBannerListener.onBannerFailed(moPubErrorCode);
		} else {
			mBannerListener.onBannerLoaded(mBanner);
		}
	}

	@Override
	public void onWillOpenLandingPage(BaseView baseView) {
		// Opening and closing the landing page map to MoPub's expanded and collapsed states.
		mBannerListener.onBannerExpanded();
	}

	@Override
	public void onWillCloseLandingPage(BaseView baseView)
			throws ClosingLandingPageFailed {
		mBannerListener.onBannerCollapsed();
	}
}
