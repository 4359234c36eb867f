// Stand-in for the Burstly ad SDK's ad view: it keeps its settings and logs each call with its id.
// A precache is answered on the main looper; no ad is fetched or drawn.
package com.burstly.lib.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.burstly.lib.BurstlySdk;

public class BurstlyView extends View {
	String mPublisherId;
	String mZoneId;
	String mViewId;
	int mSessionLife;
	IBurstlyAdListener mListener;

	public BurstlyView(Context context) {
		super(context);
	}

	public void setPublisherId(String publisherId) {
		mPublisherId = publisherId;
	}

	public void setZoneId(String zoneId) {
		mZoneId = zoneId;
	}

	public void setBurstlyViewId(String viewId) {
		mViewId = viewId;
	}

	public void setDefaultSessionLife(int seconds) {
		mSessionLife = seconds;
	}

	public void setBurstlyAdListener(IBurstlyAdListener listener) {
		mListener = listener;
	}

	public void precacheAd() {
		log("precacheAd");
		if (mListener == null)
			return;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				mListener.didPrecacheAd("stand-in");
			}
		});
	}

	public void sendRequestForAd() {
		log("sendRequestForAd");
	}

	public void onShowActivity() {
		log("onShowActivity");
	}

	public void onHideActivity() {
		log("onHideActivity");
	}

	public void destroy() {
		log("destroy");
	}

	private void log(String call) {
		Log.i(BurstlySdk.TAG, mViewId + " " + call);
	}
}
