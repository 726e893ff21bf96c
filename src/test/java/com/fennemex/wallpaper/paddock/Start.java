/*
 * The run follows the real launch path: the launcher intent opens the splash, then the test shows
 * whatever screen the splash started. show resolves each intent to an activity class through the
 * package manager and builds that class. It then prints the view tree below android.R.id.content
 * and saves a drawing of the whole decor view. The media provider must be set before the splash is
 * built so its player can start.
 */
package com.fennemex.wallpaper.paddock;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

// The start: launches the app as a launcher does, under Robolectric, its host here, and prints
// each screen that it reaches and saves a picture of it under target/.
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start
{
	@Test
	public void start() throws Exception
	{
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo());
		Activity splash = show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER));
		// This loop has no time limit, so a splash that never finishes hangs the run.
		while (!splash.isFinishing())
			Thread.sleep(100);
		show(shadowOf(splash).getNextStartedActivity());
	}

	static Activity show(Intent intent) throws Exception
	{
		String name = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo.name;
		Activity activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup().get();
		View root = activity.getWindow().getDecorView();
		System.out.println(name + " shows:");
		print(root.findViewById(android.R.id.content), "  ");
		// The size comes from the laid-out decor view, and createBitmap throws if either side is
		// 0.
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		// target/ must already exist. The file is named after the full class name, for example
		// target/com.fennemex.wallpaper.paddock.WallpaperActivity.png.
		try (FileOutputStream out = new FileOutputStream("target/" + name + ".png"))
		{
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return activity;
	}

	static void print(View view, String indent)
	{
		// Views without an id (View.NO_ID is -1) have no entry name, so only positive ids are
		// looked up.
		String id = view.getId() > 0 ? " " + view.getResources().getResourceEntryName(view.getId()) : "";
		String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + id + text);
		// The walk is depth-first with two extra spaces per level; for a view that is not a group,
		// the instanceof test ends the loop at once.
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
			print(((ViewGroup) view).getChildAt(i), indent + "  ");
	}
}
