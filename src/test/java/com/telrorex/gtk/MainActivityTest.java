/*
 * Drives a MainActivity opened afresh for each test and checks its toolbar, drawer toggle, banner,
 * buttons, share item and drawer items. Robolectric only records the screens these start, so each
 * one is read back as the next intent the activity recorded.
 */
package com.telrorex.gtk;

import static com.telrorex.gtk.Screens.assertOpened;
import static com.telrorex.gtk.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.ShareActionProvider;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.lang.reflect.Method;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * Set per test, because JUnit builds a new test instance for each test method.
	 */
	private final MainActivity main = open(MainActivity.class);

	@Test
	public void toolbarTitleDrawerToggleAndBanner() {
		Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
		assertEquals("INFO GTK & DHGTK", toolbar.getTitle());
		ImageButton toggle = null;
		// The toolbar's children are its title TextView, which must be white, and an ImageButton
		// that is taken as the drawer toggle; if there is none, toggle stays null and the click
		// below throws.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			View child = toolbar.getChildAt(i);
			if (child instanceof TextView) {
				assertEquals(Color.WHITE, ((TextView) child).getCurrentTextColor());
			} else if (child instanceof ImageButton) {
				toggle = (ImageButton) child;
			}
		}
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.drawerlayout);
		toggle.performClick();
		settle(drawer);
		assertTrue(drawer.isDrawerOpen(GravityCompat.START));
		toggle.performClick();
		settle(drawer);
		// isDrawerVisible is false only once the drawer has slid fully off, which is a stricter
		// check than the drawer not being open.
		assertFalse(drawer.isDrawerVisible(GravityCompat.START));
		assertTrue(main.findViewById(R.id.adView) instanceof AdView);
	}

	/** Lets the drawer's slide run to its end, as drawing frames would. */
	private static void settle(DrawerLayout drawer) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		// Moves the drawer's slide on after the posted callbacks have run; the last idle runs
		// whatever that step posts.
		drawer.computeScroll();
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		int[] buttons = {R.id.gtk, R.id.dhgtk, R.id.simpkb, R.id.forum};
		// The buttons are listed in the order of Screens.WEB, so index i pairs each button with
		// its screen; the main screen stays put, and each click's intent is taken in turn.
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			assertOpened(Screens.WEB[i], main);
		}
	}

	@Test
	public void shareCarriesTheStoreLink() throws Exception {
		Toolbar toolbar = (Toolbar) main.findViewById(R.id.toolbar);
		ShareActionProvider provider = (ShareActionProvider) MenuItemCompat.getActionProvider(
				toolbar.getMenu().findItem(R.id.share));
		// The provider keeps its intent in the support library's package-private chooser model.
		Method get = Class.forName("android.support.v7.widget.ActivityChooserModel")
				.getMethod("get", Context.class, String.class);
		get.setAccessible(true);
		// The chooser model's get is static, hence the null receiver. It is looked up by the
		// default history file name, so this reads the provider's intent only while the provider
		// uses that name.
		Object model = get.invoke(null, main, ShareActionProvider.DEFAULT_SHARE_HISTORY_FILE_NAME);
		Method getIntent = model.getClass().getMethod("getIntent");
		getIntent.setAccessible(true);
		Intent share = (Intent) getIntent.invoke(model);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)
				.contains("https://play.google.com/store/apps/details?id="));
	}

	@Test
	public void drawerAboutOpensAbout() {
		NavigationView nav = (NavigationView) main.findViewById(R.id.nv);
		nav.getMenu().performIdentifierAction(R.id.about, 0);
		assertOpened(About.class, main);
		// The started intent is only recorded, so About is built on its own to check its title.
		About about = open(About.class);
		assertEquals("Tentang", ((Toolbar) about.findViewById(R.id.toolbar)).getTitle());
	}

	@Test
	public void drawerRateOpensTheStorePage() {
		NavigationView nav = (NavigationView) main.findViewById(R.id.nv);
		nav.getMenu().performIdentifierAction(R.id.rate, 0);
		Intent rate = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, rate.getAction());
		assertEquals("https://play.google.com/store/apps/details?id=com.example.gtk",
				rate.getDataString());
	}
}
