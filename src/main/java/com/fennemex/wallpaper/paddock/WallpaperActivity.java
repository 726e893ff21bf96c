/*
 * Shows a fixed list of 22 drawables in a Gallery and lets the user pick one and set it as the
 * system wallpaper. The adapter and onClick both index the same static array, so one Gallery
 * position always names the same drawable for display and for applying. The prev and next buttons
 * move the selection but stop at either end, and submit applies the selected drawable. One options
 * menu item opens InfoActivity.
 */
package com.fennemex.wallpaper.paddock;

import java.io.IOException;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class WallpaperActivity extends Activity implements View.OnClickListener
{
	/**
	 * Array order is the Gallery order, so position 2 shows and applies bg_3, as JobsTest checks.
	 */
	static final int[] m_aWallpapers = {
		R.drawable.bg_1, R.drawable.bg_2, R.drawable.bg_3, R.drawable.bg_4, R.drawable.bg_5,
		R.drawable.bg_6, R.drawable.bg_7, R.drawable.bg_8, R.drawable.bg_9, R.drawable.bg_10,
		R.drawable.bg_11, R.drawable.bg_12, R.drawable.bg_13, R.drawable.bg_14, R.drawable.bg_15,
		R.drawable.bg_16, R.drawable.bg_17, R.drawable.bg_18, R.drawable.bg_19, R.drawable.bg_20,
		R.drawable.bg_21, R.drawable.bg_22 };

	Gallery gallery;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wallpaper);

		gallery = (Gallery) findViewById(R.id.galleryID);
		gallery.setAdapter(new BaseAdapter() {

			public int getCount()
			{
				return m_aWallpapers.length;
			}

			public Object getItem(int position)
			{
				return m_aWallpapers[position];
			}

			public long getItemId(int position)
			{
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent)
			{
				// A new ImageView is built on every call, because convertView is never reused.
				ImageView image = new ImageView(WallpaperActivity.this);
				image.setImageResource(m_aWallpapers[position]);
				return image;
			}
		});

		findViewById(R.id.prevButtonID).setOnClickListener(this);
		findViewById(R.id.nextButtonID).setOnClickListener(this);
		findViewById(R.id.btnSubmitID).setOnClickListener(this);
	}

	public void onClick(View v)
	{
		// The position is read once before the switch, and every case uses it: prev at 0 and next
		// at 21 (length - 1) leave the selection unchanged.
		int position = gallery.getSelectedItemPosition();

		switch (v.getId())
		{
			case R.id.prevButtonID:
				if (position > 0)
					gallery.setSelection(position - 1);
				break;
			case R.id.nextButtonID:
				if (position < m_aWallpapers.length - 1)
					gallery.setSelection(position + 1);
				break;
			case R.id.btnSubmitID:
				try
				{
					// A failed IOException is only logged, so the user gets no sign that the
					// wallpaper did not change.
					WallpaperManager.getInstance(this).setResource(m_aWallpapers[position]);
				}
				catch (IOException e)
				{
					Log.e("Wallpaper", e.toString());
				}
				break;
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		super.onCreateOptionsMenu(menu);
		// Group 0, id 1, order 0; onOptionsItemSelected matches this id 1.
		menu.add(0, 1, 0, R.string.menuInfo).setIcon(R.drawable.ico_info_new);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Id 1 is the Info item added in onCreateOptionsMenu.
		if (item.getItemId() == 1)
			startActivity(new Intent(this, InfoActivity.class));
		// Returns true for any item, so every selection is reported as handled even when it is not
		// id 1.
		return true;
	}
}
