/*
 * Shows the info screen with an ad and a rating bar. A rating above two opens this app's store
 * page, and a lower one swaps the current ad for one from a rating section. The single
 * myController field is shared by the onCreate post, the rating handler and onDestroy.
 */
package com.fennemex.wallpaper.paddock;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RatingBar;
import android.widget.RelativeLayout;

import com.Leadbolt.AdController;

public class InfoActivity extends Activity implements RatingBar.OnRatingBarChangeListener 
{
	private AdController myController;
	
	private RatingBar rating;	
	
	RelativeLayout layout;
	
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.info);

		
		////AD SETUP
		
		layout = (RelativeLayout) findViewById(R.id.layout_info);
		
		final Activity activity = this;
		
		// Posting defers creating the ad until the layout's queue runs it on the UI thread, after
		// onCreate returns.
		layout.post(new Runnable() {
			
			public void run() 
			{
				
			 	myController = new AdController(activity, "LEADBOLT_INFO_SECTION_ID");
				myController.loadAd();
			
			}
		});
				
		rating= (RatingBar) findViewById(R.id.ratingBar1);
		
		rating.setOnRatingBarChangeListener(this);
	
		
	}
	
	@Override
	public void onDestroy()
	{
		myController.destroyAd();
	
		super.onDestroy();
	}
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) 
	{
	    super.onCreateOptionsMenu(menu);
	    // Item id 1 is the one onOptionsItemSelected matches to close the screen.
	    menu.add(0, 1, 0, R.string.menuBack).setIcon(R.drawable.back_ico);
	    return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) 
	{
		
		// Handle item selection
	    switch (item.getItemId()) 
	    {
	    	case 1:
	    		finish();
	    		break;	    	
	    }
		
	    // Returns true for every id, including unmatched ones.
	    return true;
	}

	public void onRatingChanged(RatingBar ratingBar, float rating,
			boolean fromUser) 
	{
		// The test is strict: 2.5 stars opens the store page, while 2.0 stars shows the
		// rating-section ad.
		if(ratingBar.getRating()>2.0f)
    	{
			Intent intent = new Intent(Intent.ACTION_VIEW); 
	    	intent.setData(Uri.parse("market://details?id=com.fennemex.wallpaper.paddock"));
	    	startActivity(intent);
    	}
    	else
    	{   		
    		final Activity activity = this;
    	
    		// Queued behind onCreate's post, so the controller it replaces already exists.
    		layout.post(new Runnable() {
				
				public void run() 
				{
					
				 	// Destroys the controller it replaces, so onDestroy has only the last one left.
				 	myController.destroyAd();
				 	myController = new AdController(activity, "LEADBOLT_RATING_SECTION_ID");
					myController.loadAd();
				
				}
			});
    	}		
	}
	
}
