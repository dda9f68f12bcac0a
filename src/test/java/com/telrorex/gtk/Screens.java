/*
 * Helpers shared by the tests. open builds a screen through its full start. tap and
 * pressOnLatestDialog act and then idle the main looper so that posted work happens. assertOpened
 * takes the next intent a screen recorded, so each call checks the next start.
 */
package com.telrorex.gtk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

/** What the tests do as a user would: open a screen, tap its menu items, press a dialog's buttons. */
final class Screens {
	/**
	 * Index-aligned with MainActivity's buttons and with WebScreensTest's titles and sites.
	 */
	static final Class<?>[] WEB = {Gtk.class, Dhgtk.class, Simpkb.class, Forum.class};

	static <T extends Activity> T open(Class<T> cls) {
		return Robolectric.buildActivity(cls).setup().get();
	}

	static Activity openAny(Class<?> cls) {
		// asSubclass throws ClassCastException for a class that is not an Activity.
		return open(cls.asSubclass(Activity.class));
	}

	static void assertOpened(Class<?> cls, Activity from) {
		Intent started = shadowOf(from).getNextStartedActivity();
		assertNotNull(cls.getSimpleName() + " not opened", started);
		assertEquals(cls.getName(), started.getComponent().getClassName());
	}

	/** Taps an item of the options menu that the screen's toolbar shows. */
	static void tap(Activity activity, int itemId) {
		Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
		// Fails here when the item is missing, since performIdentifierAction would only return
		// false.
		assertNotNull(menu.findItem(itemId));
		menu.performIdentifierAction(itemId, 0);
		shadowOf(Looper.getMainLooper()).idle();
	}

	static Dialog pressOnLatestDialog(int which) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Dialogs may be platform or appcompat AlertDialogs, and their getButton methods belong to
		// different classes.
		if (dialog instanceof AlertDialog) {
			((AlertDialog) dialog).getButton(which).performClick();
		} else {
			((android.support.v7.app.AlertDialog) dialog).getButton(which).performClick();
		}
		shadowOf(Looper.getMainLooper()).idle();
		return dialog;
	}
}
