/* Stand-in for the ad service that com.uge4a.framework drives: nothing is fetched or shown. It keeps
 * and logs what the game asks for. */
package com.uge4a.framework;

import android.util.Log;

public class AdsCtrl {
	public String bannerUnitId, interstitialUnitId;
	public boolean bannerTop, bannerShown;
	public int interstitialsShown = 0;

	public void useBanner(String unitId, int size, boolean test) {
		bannerUnitId = unitId;
		Log.i("AdsCtrl", "banner " + unitId + " size " + size + " test " + test);
	}

	public void useInterstitial(String unitId, boolean test) {
		interstitialUnitId = unitId;
		Log.i("AdsCtrl", "interstitial " + unitId + " test " + test);
	}

	public void setBannerPosition(boolean top) {
		bannerTop = top;
		Log.i("AdsCtrl", "banner at the " + (top ? "top" : "bottom"));
	}

	public void showBanner() {
		bannerShown = true;
		Log.i("AdsCtrl", "banner shown");
	}

	public void showInterstitial() {
		interstitialsShown++;
		Log.i("AdsCtrl", "interstitial shown");
	}
}
