/*
 * Robolectric tests for BurstlyActivity that check its behaviour by the order of messages the stub
 * BurstlyView and BurstlySdk log under the "Burstly" tag, rather than by inspecting the activity's
 * internals. Each test gets a fresh activity that has already been created, started and resumed.
 * calls() drains that log, so a test usually calls it once first to drop the startup messages. The
 * stub delivers didPrecacheAd by posting to the main looper, so mAdPrecached turns true only after
 * idle(). Tests use that gap to compare behaviour before and after the callback.
 */
package com.velteno.knightsroundcable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class BurstlyActivityTest {
	ActivityController<BurstlyActivity> controller;
	BurstlyActivity activity;

	@Before
	public void start() {
		// When this returns, the startup messages are already logged and the precache callback is
		// queued but has not run.
		controller = Robolectric.buildActivity(BurstlyActivity.class).create().start().resume();
		activity = controller.get();
	}

	/**
	 * Returns the "Burstly" messages in the order they were logged, then clears ShadowLog, so the
	 * next call sees only later messages. An empty list means nothing was logged since the last
	 * drain.
	 */
	List<String> calls() {
		List<String> calls = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Burstly"))
			calls.add(item.msg);
		ShadowLog.clear();
		return calls;
	}

	/**
	 * Runs only the main-looper tasks due now, such as the stub's posted didPrecacheAd; tasks
	 * posted with a delay stay queued.
	 */
	void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void startBuildsTopRightLayoutAndListensToInterstitialOnly() {
		LinearLayout layout = (LinearLayout) activity.mBanner.getParent();
		assertEquals(LinearLayout.HORIZONTAL, layout.getOrientation());
		assertEquals(Gravity.TOP | Gravity.RIGHT, layout.getGravity());
		assertEquals(2, layout.getChildCount());
		assertEquals(Arrays.asList("init", "bannerBurstlyView onShowActivity", "interstitialBurstlyView onShowActivity",
				"interstitialBurstlyView precacheAd"), calls());
		// The callback is still queued here, so the flag is still false.
		assertFalse(activity.mAdPrecached);
		idle();
		assertTrue(activity.mAdPrecached);
		// The banner precache logs but leaves the flag false, so the banner's precache never
		// reaches the listener that sets mAdPrecached.
		activity.mAdPrecached = false;
		activity.mBanner.precacheAd();
		idle();
		assertFalse(activity.mAdPrecached);
	}

	@Test
	public void showAndHideAds() {
		calls();
		activity.HideAds();
		assertEquals(View.GONE, activity.mBanner.getVisibility());
		assertEquals(Arrays.asList("bannerBurstlyView onHideActivity"), calls());
		activity.ShowAds();
		assertEquals(View.VISIBLE, activity.mBanner.getVisibility());
		assertEquals(Arrays.asList("bannerBurstlyView sendRequestForAd"), calls());
	}

	@Test
	public void showInterstitialOnlyWhenPrecached() {
		calls();
		// Before idle() the ad is not yet precached, so showInterstitial is expected to log
		// nothing at all.
		activity.showInterstitial();
		assertEquals(new ArrayList<String>(), calls());
		idle();
		activity.showInterstitial();
		assertEquals(Arrays.asList("interstitialBurstlyView sendRequestForAd"), calls());
	}

	@Test
	public void pauseHidesBothAndResumeShowsVisibleOnesAndPrecachesAgain() {
		idle();
		calls();
		controller.pause();
		assertEquals(Arrays.asList("bannerBurstlyView onHideActivity", "interstitialBurstlyView onHideActivity"), calls());
		// Running the hide runnable directly hides the interstitial before the banner, the reverse
		// of the order pause() uses.
		new BurstlyActivity.BurstlyActivityHideRunnable(activity).run();
		assertEquals(Arrays.asList("interstitialBurstlyView onHideActivity", "bannerBurstlyView onHideActivity"), calls());
		controller.resume();
		// Resume clears the flag and precaches again; the flag only comes back after idle().
		assertFalse(activity.mAdPrecached);
		assertEquals(Arrays.asList("bannerBurstlyView onShowActivity", "interstitialBurstlyView onShowActivity",
				"interstitialBurstlyView precacheAd"), calls());
		idle();
		assertTrue(activity.mAdPrecached);

		// A banner hidden by HideAds must stay hidden across pause and resume, so no banner
		// onShowActivity is logged.
		activity.HideAds();
		controller.pause().resume();
		assertFalse(calls().contains("bannerBurstlyView onShowActivity"));
	}

	@Test
	public void destroyDestroysBothViewsBeforeShutdown() {
		calls();
		controller.pause().stop().destroy();
		assertEquals(Arrays.asList("bannerBurstlyView onHideActivity", "interstitialBurstlyView onHideActivity",
				"bannerBurstlyView destroy", "interstitialBurstlyView destroy", "shutdown"), calls());
	}

	@Test
	public void failedToDisplayAdsClearsFlagUntilNewPrecache() {
		idle();
		calls();
		// The flag drops immediately, and a new precache is requested whose callback sets it again
		// on idle().
		activity.failedToDisplayAds();
		assertFalse(activity.mAdPrecached);
		assertEquals(Arrays.asList("interstitialBurstlyView precacheAd"), calls());
		idle();
		assertTrue(activity.mAdPrecached);
	}

	@Test
	public void requestThrottledPrecachesOnceAfterTheWait() {
		idle();
		calls();
		// idleFor moves the looper clock forward: nothing runs at 999 ms, exactly one precacheAd
		// runs at 1000 ms, and ten more seconds bring nothing, so the wait is not repeated.
		activity.requestThrottled(1000);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(999));
		assertEquals(new ArrayList<String>(), calls());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(Arrays.asList("interstitialBurstlyView precacheAd"), calls());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
		assertEquals(new ArrayList<String>(), calls());
	}
}
