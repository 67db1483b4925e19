// Stand-in for the AdMob SDK: the banner view. There is no ad service here, so it serves no ad.
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	public void loadAd(AdRequest request) {
	}

	/**
	 * The listener is dropped here and never told of an ad; the AdMob SDK reports to it.
	 */
	public void setAdListener(AdListener listener) {
	}

	public void destroy() {
	}
}
