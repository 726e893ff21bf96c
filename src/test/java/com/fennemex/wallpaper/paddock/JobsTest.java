/*
 * Robolectric tests drive the splash, gallery, info and boot paths through real activity
 * lifecycles and read the results from shadows. Ad calls are not visible directly, so the tests
 * read the log lines that AdController writes under the tag "AdController". lastAdCall runs
 * pending main-looper work first, so calls posted by the code under test are logged before the
 * check.
 */
package com.fennemex.wallpaper.paddock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Gallery;
import android.widget.RatingBar;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class JobsTest
{
	/**
	 * Returns the newest AdController message; calls.get(-1) throws IndexOutOfBoundsException if
	 * nothing was logged.
	 */
	static String lastAdCall()
	{
		shadowOf(Looper.getMainLooper()).idle();
		List<ShadowLog.LogItem> calls = ShadowLog.getLogsForTag("AdController");
		return calls.get(calls.size() - 1).msg;
	}

	@Test
	public void splashPlaysIntroThenStartsWallpaperScreenReleasesPlayerAndFinishes() throws Exception
	{
		// An empty MediaInfo for every data source lets ShadowMediaPlayer accept R.raw.intro and
		// reach STARTED instead of failing on an unknown source.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		StartApplication splash = Robolectric.buildActivity(StartApplication.class).setup().get();
		assertEquals("loadNotification LEADBOLT_NOTIFICATION_SECTION_ID", lastAdCall());
		assertEquals(R.raw.intro, shadowOf(splash.mp).getSourceResId());
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(splash.mp).getState());
		// Left by home and then destroyed: the intro stops and nothing opens.
		StartApplication home = Robolectric.buildActivity(StartApplication.class).setup().pause().stop().destroy().get();

		// Polls at most 600 × 50 ms = 30 s and stops early once the splash is finishing and the
		// second splash's player is at END; on a timeout, the assertions below fail.
		for (int i = 0; i < 600 && !(splash.isFinishing() && shadowOf(home.mp).getState() == ShadowMediaPlayer.State.END); i++)
			Thread.sleep(50);
		// The splash starts its next screen by action string; the next test shows that this action
		// resolves to WallpaperActivity.
		assertEquals("com.fennemex.wallpaper.paddock.WALLPAPERACTIVITY", shadowOf(splash).getNextStartedActivity().getAction());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(splash.mp).getState());
		assertTrue(splash.isFinishing());
		assertNull(shadowOf(home).getNextStartedActivity());
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(home.mp).getState());
	}

	@Test
	public void splashActionOpensGalleryThatStepsAppliesAndOpensInfo()
	{
		Intent intent = new Intent("com.fennemex.wallpaper.paddock.WALLPAPERACTIVITY");
		assertEquals(WallpaperActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name);
		WallpaperActivity screen = Robolectric.buildActivity(WallpaperActivity.class, intent).setup().get();
		Gallery gallery = screen.findViewById(R.id.galleryID);
		View next = screen.findViewById(R.id.nextButtonID);
		// 22 is the length of m_aWallpapers.
		assertEquals(22, gallery.getCount());

		// Prev at position 0 is clamped and leaves the selection at 0.
		screen.findViewById(R.id.prevButtonID).performClick();
		assertEquals(0, gallery.getSelectedItemPosition());
		// Two clicks move 0 → 1 → 2, so submit applies index 2, which is bg_3.
		next.performClick();
		next.performClick();
		screen.findViewById(R.id.btnSubmitID).performClick();
		assertTrue(WallpaperManager.getInstance(screen).hasResourceWallpaper(R.drawable.bg_3));

		// 21 is the last index, so the next click below is clamped and the selection stays at 21.
		gallery.setSelection(21);
		next.performClick();
		assertEquals(21, gallery.getSelectedItemPosition());

		// Menu id 1 is the Info item added by WallpaperActivity.onCreateOptionsMenu.
		shadowOf(screen).clickMenuItem(1);
		assertEquals(InfoActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void ratingAboveTwoOpensMarketTwoOrLessAsksForRatingAdAndBackFinishes()
	{
		ActivityController<InfoActivity> controller = Robolectric.buildActivity(InfoActivity.class).setup();
		InfoActivity info = controller.get();
		assertEquals("loadAd LEADBOLT_INFO_SECTION_ID", lastAdCall());

		RatingBar bar = info.findViewById(R.id.ratingBar1);
		// A rating of 3 is above two, so the rating opens the store page for this package.
		bar.setRating(3);
		assertEquals("market://details?id=com.fennemex.wallpaper.paddock", shadowOf(info).getNextStartedActivity().getDataString());

		// A rating of 2 replaces the info ad with the rating ad; log entry 1 shows the info ad
		// destroyed after its load at entry 0.
		bar.setRating(2);
		assertEquals("loadAd LEADBOLT_RATING_SECTION_ID", lastAdCall());
		assertEquals("destroyAd LEADBOLT_INFO_SECTION_ID", ShadowLog.getLogsForTag("AdController").get(1).msg);
		assertNull(shadowOf(info).getNextStartedActivity());

		// On InfoActivity, menu id 1 acts as back and finishes the screen.
		shadowOf(info).clickMenuItem(1);
		assertTrue(info.isFinishing());
		// Destroying the activity releases the rating ad, which becomes the last logged call.
		controller.destroy();
		assertEquals("destroyAd LEADBOLT_RATING_SECTION_ID", lastAdCall());
	}

	@Test
	public void bootCompletedReachesBootReceiverThatAsksForNotification()
	{
		// The broadcast reaches the receiver that the manifest declares for BOOT_COMPLETED, which
		// asks for a notification ad.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
		assertEquals("loadNotification LEADBOLT_NOTIFICATION_SECTION_ID", lastAdCall());
	}
}
