package com.raldevex.gdgzbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowTabHost;

/**
 * Starts the app in its host, Robolectric: the manifest's launcher activity, with the SD card
 * mounted as on a device, then prints what the started screen holds. Run by the README's start
 * command; not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Class<? extends Activity> cls = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity screen = Robolectric.buildActivity(cls, launch).setup().get();

		System.out.println("started: " + cls.getName());
		System.out.println("title: " + ((TextView) screen.findViewById(R.id.mainTitle)).getText());
		if (screen instanceof TabActivity) {
			TabHost host = ((TabActivity) screen).getTabHost();
			ShadowTabHost tabs = shadowOf(host);
			try {
				for (int i = 0; ; i++) {
					host.setCurrentTab(i);
					System.out.println("tab " + (i + 1) + ": " + shadowOf(tabs.getCurrentTabSpec()).getIndicatorLabel());
				}
			} catch (IndexOutOfBoundsException end) {
				host.setCurrentTab(0);
			}
		}
	}
}
