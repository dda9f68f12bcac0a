/*
 * Shows one web page in a WebView under a toolbar, with a menu to reload, go back to MainActivity
 * or exit the app. onCreate sets up the toolbar, starts loading an interstitial ad and the page,
 * and installs WebClient. WebClient removes the progress spinner when a page finishes. On a load
 * error it blanks the view and shows a dialog to go back or retry. The ad and WebView fields are
 * shared by the menu, back handling and listeners, so onCreate must assign them first.
 */
package com.telrorex.gtk;

import adrt.ADRTLogCatReader;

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

public class Dhgtk extends ActionBarActivity
{
	/**
	 * Loaded in onCreate; the home item shows it only once isLoaded() is true, and
	 * AdClosedListener then opens MainActivity.
	 */
	private InterstitialAd mInterstitialAd;
	/**
	 * WebClient.onPageFinished removes this spinner from frameLayout, and it stays gone for later
	 * loads in this activity.
	 */
	private ProgressBar progressBar;
	private FrameLayout frameLayout;
	private WebView webView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		// Runs before super.onCreate and hands this context and the package string to
		// ADRTLogCatReader.
		ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dhgtk);
		
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		// setSupportActionBar must come before the getSupportActionBar calls below, which
		// configure the title and up arrow on this toolbar.
		setSupportActionBar(toolbar);
		getSupportActionBar().setTitle("DHGTK");
		toolbar.setTitleTextColor(Color.WHITE);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		AdRequest adRequest = new AdRequest.Builder().build();
		// The request starts here so the ad can load while the page is used; if it is not loaded
		// when home is tapped, MainActivity is opened directly instead.
		mInterstitialAd.loadAd(adRequest);
		mInterstitialAd.setAdListener(new AdClosedListener());
		
		webView = (WebView) findViewById(R.id.web);
		progressBar = (ProgressBar) findViewById(R.id.pb);
		frameLayout = (FrameLayout) findViewById(R.id.fl);
		final WebSettings webSettings = webView.getSettings();
		webView.getSettings().setBuiltInZoomControls(true);
		webSettings.setJavaScriptEnabled(true);
		webView.loadUrl("http://hadir.gtk.kemdikbud.go.id/");
		// WebClient's callbacks read frameLayout and progressBar, so those fields are assigned
		// above.
		webView.setWebViewClient(new WebClient());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		getMenuInflater().inflate(R.menu.menu1, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		// Refresh returns true at once; home and exit break out and fall through to the super
		// call.
		switch (item.getItemId())
		{
			case R.id.refresh:
				webView.reload();
				return true;
			case R.id.home:
				if (mInterstitialAd.isLoaded())
				{
					mInterstitialAd.show();
				}
				else
				{
					Context context = getApplicationContext();
					try
					{
						// Resolves MainActivity by name at run time, so a missing class is
						// rethrown as NoClassDefFoundError and ends the app.
						Class cls = Class.forName("com.telrorex.gtk.MainActivity");
						final Intent intent = new Intent(context, cls);
						startActivity(intent);
					}
					catch (ClassNotFoundException e)
					{
						throw new NoClassDefFoundError(e.getMessage());
					}
				}
				break;
			case R.id.exit:
				final AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle("Keluar");
				builder.setMessage("Anda yakin ingin keluar dari aplikasi?");
				builder.setIcon(R.drawable.ic_exit_to_app);
				// Negative only cancels the dialog; positive calls finishAffinity, closing this
				// activity and those below it in the task.
				builder.setNegativeButton("Tidak", new CancelClickListener());
				builder.setPositiveButton("Ya", new ExitClickListener());
				final AlertDialog alert = builder.create();
				alert.show();
				break;
			default:
				break;
		}
		// Home and exit still pass the item on to the default handling
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onSupportNavigateUp()
	{
		// The toolbar up arrow acts exactly like the back key.
		onBackPressed();
		return true;
	}
	
	@Override
	public void onBackPressed()
	{
		// Back first walks the WebView's own history, and the activity closes only when there is
		// no earlier page.
		if (webView.canGoBack())
		{
			webView.goBack();
		}
		else
		{
			super.onBackPressed();
		}
	}
	
	/**
	 * Fires when the user dismisses the interstitial shown from the home item, so both home paths
	 * end at MainActivity.
	 */
	class AdClosedListener extends AdListener
	{
		@Override
		public void onAdClosed()
		{
			Context context = getApplicationContext();
			try
			{
				Class cls = Class.forName("com.telrorex.gtk.MainActivity");
				final Intent intent = new Intent(context, cls);
				startActivity(intent);
			}
			catch (ClassNotFoundException e)
			{
				throw new NoClassDefFoundError(e.getMessage());
			}
		}
	}
	
	class ExitClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			finishAffinity();
		}
	}
	
	class CancelClickListener implements DialogInterface.OnClickListener
	{
		@Override
		public void onClick(DialogInterface p1, int p2)
		{
			p1.cancel();
		}
	}
	
	class WebClient extends WebViewClient
	{
		@Override
		public void onPageFinished(WebView view, String url)
		{
			// removeView does nothing when the spinner is no longer a child, so later page loads
			// pass here harmlessly.
			frameLayout.removeView(progressBar);
		}
		
		@Override
		public void onReceivedError(WebView view, int errorCode, String description, String failingUrl)
		{
			try
			{
				// Any exception from stopping is swallowed so the error dialog is still shown.
				webView.stopLoading();
			}
			catch (Exception e)
			{}
			if (webView.canGoBack())
			{
				webView.goBack();
			}
			// Loading a blank page hides the WebView's own error content behind the dialog.
			webView.loadUrl("about:blank");
			final AlertDialog.Builder builder = new AlertDialog.Builder(Dhgtk.this);
			AlertDialog alert = builder.create();
			alert.setTitle("Koneksi Jaringan");
			alert.setIcon(R.drawable.ic_swap_vertical);
			alert.setMessage("Silahkan aktifkan koneksi jaringan Anda terlebih dahulu.");
			alert.setButton(AlertDialog.BUTTON_NEGATIVE, "Kembali", new BackButtonListener());
			alert.setButton(AlertDialog.BUTTON_POSITIVE, "Coba Lagi", new RetryButtonListener());
			alert.show();
			super.onReceivedError(webView, errorCode, description, failingUrl);
		}
		
		class BackButtonListener implements DialogInterface.OnClickListener
		{
			@Override
			public void onClick(DialogInterface p1, int p2)
			{
				finish();
			}
		}
		
		class RetryButtonListener implements DialogInterface.OnClickListener
		{
			@Override
			public void onClick(DialogInterface p1, int p2)
			{
				// Finishing and restarting with the same intent reruns onCreate, reloading the
				// page and requesting a new ad.
				finish();
				startActivity(getIntent());
			}
		}
	}
}
