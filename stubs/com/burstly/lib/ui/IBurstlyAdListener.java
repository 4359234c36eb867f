// Stand-in for the Burstly ad SDK's listener: the callbacks the SDK makes to the app.
package com.burstly.lib.ui;

public interface IBurstlyAdListener {
	void viewDidChangeSize(AdSize newSize, AdSize oldSize);
	void onCollapse();
	void onHide();
	void onShow();
	void onExpand(boolean isExpanded);
	void didLoad(String adNetworkName, boolean couldRefresh);
	void failedToLoad(String adNetworkName);
	void didPrecacheAd(String adNetworkName);
	void failedToDisplayAds();
	void requestThrottled(int timeToWaitMS);
	void attemptingToLoad(String adNetworkName);
	void adNetworkWasClicked(String adNetworkName);
	void adNetworkDismissFullScreen(String adNetworkName);
	void adNetworkPresentFullScreen(String adNetworkName);
	void startRequestToServer();
	void finishRequestToServer();
}
