package com.raldevex.gdgzbus;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.initdb.DbFirstRun;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

/**
 * Each test starts on a new device: the SD card mounted and none of the app's files on it. The
 * screens are reached as the app joins them, from TabWindows' tab intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final File DB_FILE = new File(PublicValue.MY_DATABASE_PATH + PublicValue.DATABASE_NAME);

	TabWindows tabs;

	@Before
	public void newDevice() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		deleteTree(new File("/sdcard/raldevex"));
		// The copy is done once a process; a new device is a new process.
		Field isInit = DbFirstRun.class.getDeclaredField("isInit");
		isInit.setAccessible(true);
		isInit.set(null, false);
	}

	TabWindows startTabs() {
		tabs = Robolectric.buildActivity(TabWindows.class).setup().get();
		return tabs;
	}

	Intent tabIntent(String tag) {
		return shadowOf(shadowOf(tabs.getTabHost()).getSpecByTag(tag)).getContentAsIntent();
	}

	/** Starts the activity of TabWindows' tab with this tag, as the real TabActivity would. */
	<T extends Activity> T tab(String tag, Class<T> cls) {
		return Robolectric.buildActivity(cls, tabIntent(tag)).setup().get();
	}

	/** Presses mainGo and waits for the FindThread's answer to reach the screen. */
	static void search(WindowsComp screen) throws InterruptedException {
		screen.mButtonOk.performClick();
		if (screen.mFindThread != null) {
			screen.mFindThread.join();
		}
		shadowOf(Looper.getMainLooper()).idle();
	}

	static void deleteTree(File f) {
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				deleteTree(c);
			}
		}
		f.delete();
	}
}
