/*
 * Shows the about layout and opens ShowMapPicture by an explicit intent when aboutShowMap is
 * clicked.
 */
package com.raldevex.gdgzbus;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.raldevex.gdgzbus.comm.SkyActivity;

/**
 * About tab. Its aboutShowMap button opens the map screen.
 */
public class AboutFrom extends SkyActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		this.findViewById(R.id.aboutShowMap).setOnClickListener(this);
	}

	/**
	 * Ignores v, so any view given this listener opens the map.
	 */
	public void onClick(View v) {
		Intent i = new Intent();
		i.setClass(AboutFrom.this, ShowMapPicture.class);
		startActivity(i);
	}
}
