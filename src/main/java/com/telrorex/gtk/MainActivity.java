/*
 * Runs the app's main screen, with a toolbar, a navigation drawer, a banner ad and four buttons
 * that each open another activity of this package, looked up by class name. The options menu holds
 * a share action and an exit item. The share action sends a fixed text. The exit item asks for
 * confirmation before closing the task's activities. The drawer opens the About activity or the
 * store listing. The share provider exists only after onCreateOptionsMenu has run, so
 * changeShareIntent depends on that call order.
 */
package com.telrorex.gtk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends ActionBarActivity implements NavigationView.OnNavigationItemSelectedListener{
    // Declaring Your View and Variables

    ActionBarDrawerToggle drawerToggle;
    DrawerLayout drawerLayout;
	private ShareActionProvider mShareActionProvider;
	
	NavigationView navigationView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        navigationView = (NavigationView) findViewById(R.id.nv);
        // Drawer item taps go to onNavigationItemSelected on this activity.
        navigationView.setNavigationItemSelectedListener(this);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
		toolbar.setTitleTextColor(Color.WHITE);
		getSupportActionBar().setTitle("INFO GTK & DHGTK");

        drawerLayout = (DrawerLayout)findViewById(R.id.drawerlayout);

        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        // The toggle is registered as a listener before syncState, so its icon follows later
        // drawer opens and closes and also starts out matching the drawer's current state.
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
		
		// The request uses the default builder with no extra targeting, and the banner starts
		// loading as soon as the screen is created.
		AdRequest adRequest = new AdRequest.Builder().build();

AdView adView = (AdView) findViewById(R.id.adView);
adView.loadAd(adRequest);
		
		Button Gtk = (Button) findViewById(R.id.gtk);
		Gtk.setOnClickListener(new OpenGtkListener());
		
		Button Dhgtk = (Button) findViewById(R.id.dhgtk);
		Dhgtk.setOnClickListener(new OpenDhgtkListener());
		
		Button Simpkb = (Button) findViewById(R.id.simpkb);
		Simpkb.setOnClickListener(new OpenSimpkbListener());
		
		Button Forum = (Button) findViewById(R.id.forum);
		Forum.setOnClickListener(new OpenForumListener());
    }
	
	//membuat menu Share
	@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.menu, menu);
 // The provider is assigned only here, so it stays null until the menu has been inflated.
 mShareActionProvider = (ShareActionProvider) MenuItemCompat
      .getActionProvider(menu.findItem(R.id.share));
 mShareActionProvider.setShareIntent(createShareIntent());

 return true;
}
private Intent createShareIntent() {
 Intent shareIntent = new Intent(Intent.ACTION_SEND);
 shareIntent.setType("text/plain");
 // The share text is fixed and is set once, when the menu is created.
 shareIntent.putExtra(Intent.EXTRA_TEXT,  "Download Aplikasi Info GTK & DHGTK on Google Play Store! https://play.google.com/store/apps/details?id=com.example.gtk");
 return shareIntent;
}
//akhir membuat menu Share

//link target share option menu
private void changeShareIntent(Intent shareIntent) {
 // Calling this before onCreateOptionsMenu would hit a null provider.
 mShareActionProvider.setShareIntent(shareIntent);
}

//setting option menu
@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// Only the exit item is handled here. Every other item goes straight to the
			// superclass.
			switch(item.getItemId()){
				case R.id.exit:
				AlertDialog.Builder exitdialog = new AlertDialog.Builder(this);
		                    exitdialog.setTitle("Keluar");
		                    exitdialog.setMessage("Anda yakin ingin keluar dari aplikasi?");
		                    exitdialog.setIcon(R.drawable.ic_exit_to_app);
		                    exitdialog.setNegativeButton("Tidak", new CancelExitListener());
		                    exitdialog.setPositiveButton("Ya", new ExitConfirmListener());
		                    final AlertDialog keluar = exitdialog.create();
		                    keluar.show();
				break;
			}
			// Even after the dialog is shown, control still falls through to the superclass, and
			// its result is what this method returns.
			return super.onOptionsItemSelected(item);
			
		}
		//end setting option menu--------------------
		
		//class cancel exit
		class CancelExitListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                // Cancelling only dismisses the dialog, so the activity stays open.
                p1.cancel();
            }
        }

        //class exit app
        class ExitConfirmListener implements DialogInterface.OnClickListener{
            @Override
            public void onClick(DialogInterface p1, int p2) {
                   // Finishes this activity and the activities below it in the task that share its
                   // affinity.
                   finishAffinity();
            }
        }
		//end class exit app

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        // The two switches each test for a single item, so a tap matches at most one of them.
        switch (menuItem.getItemId()) {
        case R.id.about:
		try {
    Intent in = new Intent(this, Class.forName("com.telrorex.gtk.About"));
    startActivity(in);
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    // A missing class is rethrown as an unchecked error, so it crashes the app instead of failing
    // silently.
    throw new NoClassDefFoundError(cnf);
}
            break;
        }
		switch (menuItem.getItemId()) {
        case R.id.rate:
		// Opens the listing in whichever app handles ACTION_VIEW for this URL.
		Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.example.gtk");
						startActivity(new Intent(Intent.ACTION_VIEW, uri));
            break;
        }
        // Returning false for every item means NavigationView does not mark the tapped item as
        // selected.
        return false;
    }
	
	/**
	 * The four button listeners differ only in the class name they resolve and launch.
	 */
	class OpenGtkListener implements View.OnClickListener{
		@Override
		public void onClick(View p1){
			// The intent is built with the application context, but startActivity is called on
			// this activity, so no new-task flag is needed.
			Context context = getApplicationContext();
			Intent i = null;
			try {
    i = new Intent(context, Class.forName("com.telrorex.gtk.Gtk"));
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
			// The intent is never null here, because the catch block always throws.
			startActivity (i);
		}
	}
	
	/**
	 * Opens the Dhgtk activity in the same way as the Gtk button.
	 */
	class OpenDhgtkListener implements View.OnClickListener{
		@Override
		public void onClick(View p1){
			Context context = getApplicationContext();
			Intent i = null;
			try {
    i = new Intent(context, Class.forName("com.telrorex.gtk.Dhgtk"));
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
			startActivity (i);
		}
	}
	
	/**
	 * Opens the Simpkb web view screen.
	 */
	class OpenSimpkbListener implements View.OnClickListener{
		@Override
		public void onClick(View p1){
			Context context = getApplicationContext();
			Intent i = null;
			try {
    i = new Intent(context, Class.forName("com.telrorex.gtk.Simpkb"));
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
			startActivity (i);
		}
	}
	
	/**
	 * Opens the Forum activity.
	 */
	class OpenForumListener implements View.OnClickListener{
		@Override
		public void onClick(View p1){
			Context context = getApplicationContext();
			Intent i = null;
			try {
    i = new Intent(context, Class.forName("com.telrorex.gtk.Forum"));
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
			startActivity (i);
		}
	}
}
