package com.telrorex.gtk;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.ActionBarActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * Launch screen: waits 4 seconds, then shows an interstitial if one has loaded, or opens
 * MainActivity directly.
 */
public class Splash extends ActionBarActivity{
	private InterstitialAd mInterstitialAd;
	private final Handler mHandler = new Handler();
	private final Runnable mLaunch = new DelayedLaunchRunnable();
	@Override
	protected void onCreate (Bundle savedInstanceState){
		adrt.ADRTLogCatReader.onContext(this, "com.aide.ui");
		super.onCreate (savedInstanceState);
		setContentView (R.layout.splash);
		
		//populate interstitialAd
		// Create the InterstitialAd and set the adUnitId.
    mInterstitialAd = new InterstitialAd(this);
    mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
		AdRequest adRequest = new AdRequest.Builder().build();
      mInterstitialAd.loadAd(adRequest);
	
	//set interstitialAd's listener to load MainActivity just after 
	//InterstitialAd has been closed
	  mInterstitialAd.setAdListener(new SplashAdListener());
		
		
		// Create an Intent to start the first Activity
		// using Handler.postDelayed
		//langkah-langkahnya
		//buat sebuah objek Handler dan panggil method postDelayed
		mHandler.postDelayed(mLaunch, 4000);
		//4 detik diatas bisa kita hapus/kecilkan jika tidak perlu
		//lama-lama split screennya
	}
	@Override
	protected void onDestroy(){
		// Leaving before the delay ends must not open MainActivity or show the ad later.
		mHandler.removeCallbacks(mLaunch);
		super.onDestroy();
	}
	//Ini untuk ngeload MainActivity setelah InterstitialAd diclose
	//ini untuk AdListener sekalian
	class SplashAdListener extends AdListener{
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
			startActivity (i1);
		}
	}
	
	//Ini untuk handler dan Intent sekalian (Runnable pada Handler)
	//untuk menjalankan tugas yang mengatur agar/apabila InterstitialAd
	//mampu load maka interstitialAd akan jalan sebelum masuk ke
	//MainActivity, jika belum maka langsung startActivity()
	class DelayedLaunchRunnable implements Runnable{
		@Override
		public void run(){
		Intent mainIntent = null;
			
			try {
				mainIntent = new Intent(Splash.this, Class.forName("com.telrorex.gtk.MainActivity"));
			}catch (ClassNotFoundException e) {
    String cnf = e.getMessage();
    throw new NoClassDefFoundError(cnf);
}
			
			// When the ad is shown, mainIntent goes unused; either way the splash finishes, so
			// back from MainActivity does not return to it.
			if(mInterstitialAd.isLoaded()) {
			mInterstitialAd.show();
			}else{
				startActivity (mainIntent);
			}
			//finish Activity Splash
			finish();
		}
	}
}
