/*
 * Runs each web screen from Screens.WEB through its WebView's behaviour: the site and settings it
 * loads with, the progress bar, up and back through history, refresh, home and the load-error
 * dialog. The hooks of the screen's WebViewClient are called directly, and ShadowWebView records
 * loads, reloads and go-backs for the checks.
 */
package com.telrorex.gtk;

import static com.telrorex.gtk.Screens.WEB;
import static com.telrorex.gtk.Screens.assertOpened;
import static com.telrorex.gtk.Screens.openAny;
import static com.telrorex.gtk.Screens.pressOnLatestDialog;
import static com.telrorex.gtk.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {
	private static WebView web(Activity screen) {
		return (WebView) screen.findViewById(R.id.web);
	}

	private static WebViewClient client(Activity screen) {
		// The client the screen installed on its WebView, whose callbacks the tests fire by hand.
		return shadowOf(web(screen)).getWebViewClient();
	}

	/** Gives the screen's WebView a page before the current one. */
	private static WebView withHistory(Activity screen) {
		WebView web = web(screen);
		// Two entries, the loaded page and then a second one, leave exactly one page to go back
		// to.
		shadowOf(web).pushEntryToHistory(web.getUrl());
		shadowOf(web).pushEntryToHistory("http://localhost/next");
		return web;
	}

	@Test
	public void eachScreenShowsItsSite() {
		// Titles and sites are index-aligned with Screens.WEB.
		String[] titles = {"INFO GTK", "DHGTK", "SIM PKB", "Forum"};
		String[] sites = {"http://info.gtk.kemdikbud.go.id/", "http://hadir.gtk.kemdikbud.go.id/",
				"https://app.simpkb.id/", "https://www7.cbox.ws/box/?boxid=000000&boxtag=example"};
		for (int i = 0; i < WEB.length; i++) {
			Activity screen = openAny(WEB[i]);
			ActionBar bar = ((AppCompatActivity) screen).getSupportActionBar();
			assertEquals(titles[i], bar.getTitle());
			assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0);
			WebView web = web(screen);
			assertTrue(web.getSettings().getJavaScriptEnabled());
			assertTrue(web.getSettings().getBuiltInZoomControls());
			assertEquals(sites[i], shadowOf(web).getLastLoadedUrl());

			assertNotNull(screen.findViewById(R.id.pb));
			// Finishing the load removes the progress bar from the layout, so it is no longer
			// found.
			client(screen).onPageFinished(web, sites[i]);
			assertNull(screen.findViewById(R.id.pb));
		}
	}

	@Test
	public void upAndBackWalkTheHistoryBeforeLeaving() {
		for (Class<?> cls : WEB) {
			Activity screen = openAny(cls);
			ShadowWebView web = shadowOf(withHistory(screen));
			// Trace: with two entries, up goes back once and keeps the screen; with one entry
			// left, back does not go back again, so the count stays 1, and it finishes the screen.
			shadowOf(screen).clickMenuItem(android.R.id.home);
			assertEquals(1, web.getGoBackInvocations());
			assertFalse(screen.isFinishing());

			screen.onBackPressed();
			assertEquals(1, web.getGoBackInvocations());
			assertTrue(cls.getSimpleName(), screen.isFinishing());
		}
	}

	@Test
	public void refreshReloadsAndDoesNothingElse() {
		for (Class<?> cls : WEB) {
			Activity screen = openAny(cls);
			tap(screen, R.id.refresh);
			assertEquals(1, shadowOf(web(screen)).getReloadInvocations());
			assertNull(ShadowDialog.getLatestDialog());
			assertNull(shadowOf(screen).getNextStartedActivity());
		}
	}

	@Test
	public void homeOpensMainActivity() {
		for (Class<?> cls : WEB) {
			Activity screen = openAny(cls);
			tap(screen, R.id.home);
			assertOpened(MainActivity.class, screen);
		}
	}

	@Test
	public void loadErrorShowsBlankAndOffersBackOrRetry() {
		for (Class<?> cls : WEB) {
			Activity screen = openAny(cls);
			WebView web = withHistory(screen);
			// An error on a page with history steps back once and blanks the page before asking
			// what to do.
			client(screen).onReceivedError(web, WebViewClient.ERROR_CONNECT, "down", "http://localhost/next");
			assertEquals(1, shadowOf(web).getGoBackInvocations());
			assertEquals("about:blank", shadowOf(web).getLastLoadedUrl());
			// This dialog is a platform AlertDialog, so its shadow title and its buttons are read
			// directly.
			AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Koneksi Jaringan", shadowOf(dialog).getTitle().toString());
			assertEquals("Kembali", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
			pressOnLatestDialog(DialogInterface.BUTTON_NEGATIVE);
			assertTrue(screen.isFinishing());
			assertNull(shadowOf(screen).getNextStartedActivity());

			// A fresh screen with no history, to check the retry button.
			screen = openAny(cls);
			client(screen).onReceivedError(web(screen), WebViewClient.ERROR_CONNECT, "down", "x");
			dialog = (AlertDialog) ShadowDialog.getLatestDialog();
			assertEquals("Coba Lagi", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
			pressOnLatestDialog(DialogInterface.BUTTON_POSITIVE);
			assertTrue(screen.isFinishing());
			// Coba Lagi retries by finishing the screen and starting the same class again.
			assertOpened(cls, screen);
		}
	}
}
