/*
 * Checks each of the five screens that have an exit menu item. The item must first ask in a dialog
 * titled Keluar. Its negative button must dismiss the dialog and keep the screen, and its positive
 * button must finish the screen.
 */
package com.telrorex.gtk;

import static com.telrorex.gtk.Screens.openAny;
import static com.telrorex.gtk.Screens.pressOnLatestDialog;
import static com.telrorex.gtk.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ExitTest {
	@Test
	public void exitAsksFirstThenNoCancelsAndYesClosesTheApp() {
		Class<?>[] screens = {MainActivity.class, Gtk.class, Dhgtk.class, Simpkb.class, Forum.class};
		for (Class<?> screen : screens) {
			Activity activity = openAny(screen);
			tap(activity, R.id.exit);
			Dialog dialog = ShadowDialog.getLatestDialog();
			// The dialog may be a platform or an appcompat AlertDialog; only the platform one has
			// a shadow title, so for the appcompat one the title is read from its alertTitle view.
			assertEquals("Keluar", dialog instanceof AlertDialog
					? shadowOf((AlertDialog) dialog).getTitle().toString()
					: ((TextView) dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle))
							.getText().toString());

			assertFalse(pressOnLatestDialog(DialogInterface.BUTTON_NEGATIVE).isShowing());
			assertFalse(activity.isFinishing());

			// The first dialog was dismissed, so the screen must be asked again.
			tap(activity, R.id.exit);
			pressOnLatestDialog(DialogInterface.BUTTON_POSITIVE);
			assertTrue(screen.getSimpleName(), activity.isFinishing());
		}
	}
}
