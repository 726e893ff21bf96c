/*
 * Stand-in for the Leadbolt ad SDK, which no package registry serves. It holds only the members
 * that the app calls, serves no ad and shows nothing: each call logs what was asked and the
 * section id.
 */
package com.Leadbolt;

import android.content.Context;
import android.util.Log;

public class AdController
{
	private final String sectionId;

	public AdController(Context context, String sectionId)
	{
		this.sectionId = sectionId;
	}

	public void loadAd()
	{
		Log.i("AdController", "loadAd " + sectionId);
	}

	public void loadNotification()
	{
		Log.i("AdController", "loadNotification " + sectionId);
	}

	public void destroyAd()
	{
		Log.i("AdController", "destroyAd " + sectionId);
	}
}
