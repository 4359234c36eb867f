// The start: Android (Robolectric) starts BurstlyActivity and the game's scripts call it.
package com.velteno.knightsroundcable;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/**
 * Plays one whole game session and asserts nothing; it exists to be read in the output.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
	@Test
	public void run() {
		// Copies every log line to standard output so the sequence of SDK calls can be read.
		ShadowLog.stream = System.out;
		ActivityController<BurstlyActivity> controller = Robolectric.buildActivity(BurstlyActivity.class).create().start().resume();
		// Delivers the queued precache callback, so the later showInterstitial finds an ad ready.
		shadowOf(Looper.getMainLooper()).idle();
		BurstlyActivity activity = controller.get();
		activity.ShowAds();
		activity.showInterstitial();
		activity.HideAds();
		// Resuming precaches again; the following idle() delivers that callback before teardown.
		controller.pause().resume();
		shadowOf(Looper.getMainLooper()).idle();
		controller.pause().stop().destroy();
	}
}
