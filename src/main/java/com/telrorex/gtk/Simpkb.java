/*
 * Shows a fixed web app inside a WebView with JavaScript and zoom controls enabled, under a
 * toolbar with an up arrow. Back and up both step through the WebView's history before leaving the
 * activity. The home menu item shows an interstitial ad if one has loaded, and HomeAfterAdListener
 * opens MainActivity once that ad closes. If no ad has loaded, MainActivity opens at once. A load
 * error blanks the page and offers a dialog to leave or to restart the activity.
 */
package com.telrorex.gtk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Simpkb extends ActionBarActivity{
	
	private WebView web;
	private ProgressBar progressBar;
	private FrameLayout frameLayout;
	/**
	 * The ad is requested once per activity creation and is shown only from the home menu item.
	 */
	private InterstitialAd mInterstitialAd;
	
	@Override
	protected void onCreate (Bundle savedInstanceState){
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate (savedInstanceState);
		setContentView (R.layout.simpkb);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("SIM PKB");
		toolbar.setTitleTextColor(Color.WHITE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        AdRequest adRequest = new AdRequest.Builder().build();
      mInterstitialAd.loadAd(adRequest);
	  // The listener acts only in onAdClosed, which can happen only after show() is called.
	  mInterstitialAd.setAdListener(new HomeAfterAdListener());
		
		web = (WebView) findViewById(R.id.web);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		frameLayout = (FrameLayout) findViewById(R.id.fl);
		WebSettings webSettings = web.getSettings();
		web.getSettings().setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		// loadUrl returns before the page loads, so the client set on the next line still receives
		// this load's callbacks.
		web.loadUrl("https://app.simpkb.id/");
		web.setWebViewClient(new SimpkbWebViewClient());
	}
	/*handling multileveling onBackpressed
	and handling for button click to back/finish */
		@Override
		public void onBackPressed() {
			// Each back press undoes one page of web history. The activity closes only when no
			// history is left.
			if(web.canGoBack()){
				web.goBack();
			}
			else{
				super.onBackPressed();
			}
		}
		
       //bikin menu
	@Override
public boolean onCreateOptionsMenu(Menu menu) {
getMenuInflater().inflate(R.menu.menu1, menu);
 return true;
}
@Override
public boolean onSupportNavigateUp(){
	// The up arrow reuses the back logic, and returning true marks the event as handled.
	onBackPressed();
	return true;
}
	
	//fungsi option menu
@Override
		public boolean onOptionsItemSelected(MenuItem item) {
			// The three switches are checked in turn. Refresh returns early, while home and exit
			// fall through to the superclass.
			switch(item.getItemId()){
				case R.id.home:
				// isLoaded is false while the ad is still loading or if loading failed, and in
				// that case MainActivity opens directly.
				if (mInterstitialAd.isLoaded()) {
				mInterstitialAd.show();
				} else {
				Context context = getApplicationContext();
				Intent i1 = null;
			try {
    i1 = new Intent(context, Class.forName("com.telrorex.gtk.MainActivity"));
}
catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
	// MainActivity is started on top without finishing this activity.
	startActivity (i1);
			}
				break;
			}
			switch(item.getItemId()){
				case R.id.refresh:
				web.reload();
				return true;
			}
			switch(item.getItemId()){
				case R.id.exit:
				// This is the platform AlertDialog imported at the top of the file, not the
				// support-library version.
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
			
			return super.onOptionsItemSelected(item);
		}
		//end setting option menu--------------------
		
		//class handling custom webviewclient
	class SimpkbWebViewClient extends WebViewClient{
		@Override
		public void onPageFinished(WebView view, String url){
			// The bar is removed on the first finished page and never added back, so later loads
			// show no progress.
			frameLayout.removeView(progressBar);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl){
			// Any exception from stopLoading is ignored, so the recovery steps below always run.
			try{
				web.stopLoading();
			}
			catch(Exception e){
				
			}
			if(web.canGoBack()){
				web.goBack();
			}
			// The failed page is replaced by a blank one whether or not there was history to go
			// back to.
			web.loadUrl("about:blank");
      // The dialog needs the activity as its context, because an application context cannot show
      // dialogs.
      final android.app.AlertDialog alertDialog = new android.app.AlertDialog.Builder(Simpkb.this). create();
 
alertDialog.setTitle("Koneksi Jaringan");
alertDialog.setIcon(R.drawable.ic_swap_vertical);
alertDialog.setMessage("Silahkan aktifkan koneksi jaringan Anda terlebih dahulu.");
alertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Kembali",new BackDialogListener());
alertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "Coba Lagi",new RetryDialogListener());
alertDialog.show();
			super.onReceivedError(web, errorCode, description, failingUrl);
		}
		//membuat listener untuk class SimpkbWebviewClient method onReceivedError
		//listener tombol alertdialog "Kembali"
		class BackDialogListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface p1, int p2){
			// Closes this screen and returns to whatever is below it in the task.
			finish();
			}
		}
		//listener tombol alertdialog "Coba Lagi"
		class RetryDialogListener implements DialogInterface.OnClickListener{
			/**
			 * Finishing and then restarting with the same intent rebuilds the activity from
			 * scratch, including a fresh page load and a new ad request.
			 */
			@Override
			public void onClick(DialogInterface p1, int p2){
				//finish the current activity
				finish();
				//restart with the same intent to reload the page
				startActivity(getIntent());
			}
		}
	}
	//-----------end handling custom webviewclient---------
	
	//class cancel exit
		class CancelExitListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface p1, int p2){
				// Only closes the dialog and leaves the page as it is.
				p1.cancel();
			}
			
		}
		
		//class exit app
		class ExitConfirmListener implements DialogInterface.OnClickListener{
			@Override
			public void onClick(DialogInterface p1, int p2){
				// Closes this activity together with the activities below it in the task that
				// share its affinity.
				finishAffinity();
			}
			
		}
		//end class exit app
		
		// Opens MainActivity after the InterstitialAd has been closed
		class HomeAfterAdListener extends AdListener{
			/**
			 * Fires whenever the interstitial is dismissed, which here can only happen after the
			 * home menu item.
			 */
			@Override
			public void onAdClosed(){
				Context ctx = getApplicationContext();
				Intent i1 = null;
				try {
					i1 = new Intent(ctx, Class.forName("com.telrorex.gtk.MainActivity"));
				}
				catch (ClassNotFoundException e) {
					String cnf = e.getMessage();
					throw new NoClassDefFoundError(cnf);
				}
				// Like the direct path in the home item, this leaves the current activity running
				// beneath MainActivity.
				startActivity (i1);
			}
		}
}
