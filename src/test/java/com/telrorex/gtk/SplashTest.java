/*
 * Checks that the splash screen shows its title, opens MainActivity after 4 seconds and finishes.
 * Also checks that closing an interstitial on the splash or on any web screen opens MainActivity.
 */
package com.telrorex.gtk;

import static com.telrorex.gtk.Screens.assertOpened;
import static com.telrorex.gtk.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
	@Test
	public void showsItsLayoutThenOpensMainActivityAfterFourSeconds() {
		Splash splash = open(Splash.class);
		ViewGroup content = (ViewGroup) splash.findViewById(android.R.id.content);
		// The title TextView must be the root of the layout.
		assertEquals("INFO GTK & DHGTK", ((TextView) content.getChildAt(0)).getText().toString());

		// At 3900 ms nothing has started; the 100 ms below reaches 4000 ms, when MainActivity
		// starts and the splash finishes.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertOpened(MainActivity.class, splash);
		assertTrue(splash.isFinishing());
	}

	@Test
	public void closingAnInterstitialOpensMainActivity() {
		Splash splash = open(Splash.class);
		// The listener is called directly because the InterstitialAd stub never loads an ad and
		// never calls its listener.
		splash.new SplashAdListener().onAdClosed();
		assertOpened(MainActivity.class, splash);

		Gtk gtk = open(Gtk.class);
		gtk.new AdClosedListener().onAdClosed();
		assertOpened(MainActivity.class, gtk);

		Dhgtk dhgtk = open(Dhgtk.class);
		dhgtk.new AdClosedListener().onAdClosed();
		assertOpened(MainActivity.class, dhgtk);

		Forum forum = open(Forum.class);
		forum.new AdClosedListener().onAdClosed();
		assertOpened(MainActivity.class, forum);

		Simpkb simpkb = open(Simpkb.class);
		// Simpkb's listener class goes by a different name from the others.
		simpkb.new HomeAfterAdListener().onAdClosed();
		assertOpened(MainActivity.class, simpkb);
	}
}
