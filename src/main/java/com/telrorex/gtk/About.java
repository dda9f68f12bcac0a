/*
 * Shows the about layout under its own toolbar, which is set up as the action bar and titled with
 * the about string in white.
 */
package com.telrorex.gtk;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;

/**
 * Opened from the drawer's about item: names the app and what it opens.
 */
public class About extends ActionBarActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.about);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// The title set on the next line goes on the bar that this call installs from the toolbar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle(R.string.about);
		toolbar.setTitleTextColor(Color.WHITE);
	}
}
