/*
 * On each broadcast received, builds a new ad controller for the notification section and has it
 * load a notification; nothing is kept afterwards.
 */
package com.fennemex.wallpaper.paddock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.Leadbolt.AdController;

public class BootReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) 
	{
		AdController mycontroller= new AdController(context, "LEADBOLT_NOTIFICATION_SECTION_ID");
		
		mycontroller.loadNotification();
		
	}

}
