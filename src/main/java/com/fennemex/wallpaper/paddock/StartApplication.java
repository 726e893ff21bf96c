package com.fennemex.wallpaper.paddock;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;

import com.Leadbolt.AdController;

public class StartApplication extends Activity 
{
	
	public void onCreate(Bundle icicle) 
	{
		super.onCreate(icicle);
		

		
		setContentView(R.layout.splash);		
		
		AdController mycontroller= new AdController(this.getApplicationContext(), "LEADBOLT_NOTIFICATION_SECTION_ID");
		
		mycontroller.loadNotification();
	
		mp = MediaPlayer.create(this, R.raw.intro);						
		
		mp.start();
		
				
		// Start lengthy operation in a background thread
		new Thread() {
				
			public void run() 
			{			
				try 
				{						
					//Sleep for splash
					sleep(3 * 1000);					
					
					// Thread will sleep for 1 sec
					long ms = 0;
					
					// After the fixed 3 s, waits up to m_dwSplashTime more; a key press ends the
					// wait early. With 1000 ms, an unbroken splash lasts about 4 s.
					while (m_bSplashActive && ms < m_dwSplashTime)
					{
						sleep(1 * 1000);
						// Seconds spent paused are not counted, so the wait resumes when the
						// activity does.
						if (!m_bPaused)
							ms+=1000;
					}				
					
					// Not once back or home left the splash.
					if (!m_bPaused)
						startActivity(new Intent("com.fennemex.wallpaper.paddock.WALLPAPERACTIVITY"));
					
				} 
				catch (Exception e)
				{
					Log.e("Splash", e.toString());
				} 
				finally
				{
					// stop() can throw IllegalStateException; it is ignored so release and finish
					// still run.
					try
					{
						mp.stop();
					}
					catch(IllegalStateException e)
					{
					}
					
					// Activity will finish after bg work is complete
					mp.release();

					// Also runs when startActivity throws, so the splash closes either way, unless
					// destroyed, as a recreated splash shares its token.
					if (!isDestroyed())
						finish();
				}								
			}									
		}.start();		
	}

	protected void onPause()
	{
		super.onPause();
		
		m_bPaused = true;					
	}
	
	protected void onResume()
	{
		super.onResume();
		
		m_bPaused = false;
	}
	
	protected void onStop()
	{
		super.onStop();		
	}
	
	protected void onDestroy()
	{
		super.onDestroy();		
		
		m_bSplashActive = false;
	}
	
	
	
	public boolean onKeyDown( int keyCode, KeyEvent msg)
	{
		super.onKeyDown(keyCode, msg);
		
		// Any key stops the wait loop after its current one-second sleep.
		m_bSplashActive = false;		
		return true;
	}
	
	MediaPlayer 	mp;
	
	volatile boolean 		m_bPaused=false;
	
	volatile boolean 		m_bSplashActive=true;
	
	static final long m_dwSplashTime = 1 * 1000;
}
