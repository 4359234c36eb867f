package com.velteno.knightsroundcable;

import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;

import com.burstly.lib.BurstlySdk;
import com.burstly.lib.ui.AdSize;
import com.burstly.lib.ui.BurstlyView;
import com.burstly.lib.ui.IBurstlyAdListener;
import com.burstly.lib.util.LoggerExt;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class BurstlyActivity extends UnityPlayerActivity implements IBurstlyAdListener {
	
	/**
	 * Written by the ad listener callbacks and read in showInterstitial, which Unity may call off
	 * the UI thread, so it is volatile.
	 */
	protected volatile boolean mAdPrecached;
	
	BurstlyView mBanner;
	private BurstlyView mInterstitial;
	
	private LinearLayout m_layout;
	
	/** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {    	
        super.onCreate(savedInstanceState);
        
        BurstlySdk.init(this);
        
        // setup the Burstly ad views on the Unity activity
        UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
				        // Views are built on the UI thread, and every later view call is posted
				        // there too.
				        SetupView();
					}
				});
		LoggerExt.setLogLevel(7);
    }
    
    private void SetupView()
    {
	    // setup the linear layout for the Burstly ad views
	    m_layout = new LinearLayout( this );
	    // Horizontal, with top-right gravity, so both ad views sit side by side in the top-right
	    // corner over the Unity view.
	    m_layout.setOrientation(LinearLayout.HORIZONTAL);
	    m_layout.setGravity(Gravity.TOP | Gravity.RIGHT);
	    
	    // create the Burstly views
        mBanner  = new BurstlyView( this );
        mInterstitial  = new BurstlyView( this );
		
		// add banner & interstitial ad views to layout
        m_layout.addView( mBanner,  new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );
        m_layout.addView( mInterstitial,  new LayoutParams( LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT ) );

        // add layout to view
        addContentView(m_layout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

        // Burstly ids
		mBanner.setPublisherId("YOUR_PUBLISHER_ID");
		mBanner.setZoneId("YOUR_BANNER_ZONE_ID");
		mBanner.setBurstlyViewId("bannerBurstlyView");
		mBanner.setDefaultSessionLife(15);
		
		mInterstitial.setPublisherId("YOUR_PUBLISHER_ID");
		mInterstitial.setZoneId("YOUR_INTERSTITIAL_ZONE_ID");
		mInterstitial.setBurstlyViewId("interstitialBurstlyView");
		mInterstitial.setDefaultSessionLife(15);

        // Only the interstitial gets this listener, so every callback below reports on the
        // interstitial, never the banner.
        mInterstitial.setBurstlyAdListener(this);   	
    }
    
    @Override
    public void onDestroy()
    {
        UnityPlayer.currentActivity.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
		        // onDestroy runs on the UI thread, so this runs straight away and the views are
		        // destroyed before the SDK shuts down below.
		        mBanner.destroy();
		        mInterstitial.destroy();
		    }
        });
        
		BurstlySdk.shutdown(this);
    	
    	super.onDestroy();
    }
    

	@Override
    public void viewDidChangeSize(AdSize newSize, AdSize oldSize) 
    {
    }
    
	// ** BURSTLY LISTENER METHODS **
    
    public void onCollapse()
    {
    	
    }

    @Override
    public void onHide() {
        //Occurs every time when the view is hidden
    }

    @Override
    public void onShow() {
    	//Occurs every time when the view is shown
    }

    @Override
    public void onExpand(boolean isExpanded) {
        //Occurs every time when the view is expanded.
    }

    public void didLoad(String adNetworkName, boolean couldRefresh) {
        // Called each time ad network loads
    }
    public void failedToLoad(String adNetworkName) {
        // Called each time ad network fails to load.
    }

    public void didPrecacheAd(String adNetworkName) {
    	System.out.println("Burstly MSG : did precache");
    	mAdPrecached = true;
    }
    
    public void failedToDisplayAds() {
		System.out.println("Burstly MSG : failed precache");
    	// Clear the flag first so showInterstitial skips until a new precache succeeds, then start
    	// that precache.
    	mAdPrecached = false;
    	mInterstitial.precacheAd();
    }
    
    public void requestThrottled(int timeToWaitMS) {
        // retry precaching once the throttle period is over
        new Handler(getMainLooper()).postDelayed(new Runnable(){
            @Override
            public void run() {
            	mInterstitial.precacheAd();
            }
            }, timeToWaitMS);
    }

    public void attemptingToLoad(String adNetworkName) {
        //Attempting to load an ad from the ad network specified in @adNetworkName
    }

    public void adNetworkWasClicked(String adNetworkName) {
        //Ad was clicked
    }
    public void adNetworkDismissFullScreen(String adNetworkName) {
        //Ad was dismissed
    }
    public void adNetworkPresentFullScreen(String adNetworkName) {
    }

    public void startRequestToServer() {}
    public void finishRequestToServer() {}
    
    // call this from Unity 
    public void showInterstitial() {
		System.out.println("Burstly MSG : showInterstitial, ad available : " + mAdPrecached);
        System.gc();
        // With no precached ad this call does nothing and is not queued; Unity must call it again
        // later.
        if (mAdPrecached)
        {	
			UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
				        mInterstitial.sendRequestForAd();
					}
				});
        }
    }
    
    // call this from Unity 
	public void ShowAds()
	{
		UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() 
				{
					@Override
					public void run() 
					{
						System.gc();
						mBanner.sendRequestForAd();
				        mBanner.setVisibility(BurstlyView.VISIBLE);
					}
				});
	}
	
	// call this from Unity
	public void HideAds()
	{
		UnityPlayer.currentActivity.runOnUiThread(
			new Runnable() 
			{
				public void run() 
				{
					// Hide the view first, then tell the SDK the banner is no longer on screen.
					mBanner.setVisibility(BurstlyView.GONE);
					mBanner.onHideActivity();
			        System.gc();
				}
			});
	}

	@Override
	public void onResume()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run()
			{
				// Only views that are currently visible are told they are being shown again, so a
				// hidden banner stays hidden.
				if (mBanner.getVisibility() == BurstlyView.VISIBLE)
					mBanner.onShowActivity();
				if (mInterstitial.getVisibility() == BurstlyView.VISIBLE)
					mInterstitial.onShowActivity();
    	        // Each resume drops any earlier precache and requests a fresh one; the flag stays
    	        // false until didPrecacheAd fires.
    	        mAdPrecached = false;
    	        mInterstitial.precacheAd();
    	    }
        });

		super.onResume();
	}

	@Override
	public void onPause()
	{
		UnityPlayer.currentActivity.runOnUiThread(new Runnable() 
		{
			@Override
			public void run()
			{
		        mBanner.onHideActivity();
		        mInterstitial.onHideActivity();
		    }
        });

		super.onPause();
	}

	// hides both ad views
	static class BurstlyActivityHideRunnable implements Runnable {
		final BurstlyActivity activity;
		
		BurstlyActivityHideRunnable(BurstlyActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void run()
		{
			activity.mInterstitial.onHideActivity();
			activity.mBanner.onHideActivity();
		}
	}
}
