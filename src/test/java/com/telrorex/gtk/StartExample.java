/*
 * start gets each screen from an intent through open: first the launch intent, then the intent the
 * splash recorded. printButtons then walks the final screen's view tree. All output goes to
 * standard out, and nothing is asserted.
 */
package com.telrorex.gtk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, as the host does it: launches the manifest's launcher activity, lets its 4 seconds
 * pass, follows the intent it starts and prints the screen that is open. Run by the README's start
 * command; its name keeps it out of the plain test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
	@Test
	public void start() throws Exception {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.telrorex.gtk");
		Activity splash = open(launch);
		System.out.println("Started " + splash.getLocalClassName());
		// This matches the splash's 4 second delay, so the splash has started its next screen by
		// now; otherwise getNextStartedActivity would give null and open would throw.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Activity screen = open(shadowOf(splash).getNextStartedActivity());
		System.out.println("Open: " + screen.getLocalClassName() + ", title \""
				+ ((AppCompatActivity) screen).getSupportActionBar().getTitle() + "\"");
		printButtons(screen.getWindow().getDecorView());
	}

	private static Activity open(Intent intent) throws ClassNotFoundException {
		// Needs an explicit component, as both intents used here have; the intent is also handed
		// to the built screen.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	private static void printButtons(View view) {
		if (view instanceof Button) {
			System.out.println("  button: " + ((Button) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				printButtons(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
