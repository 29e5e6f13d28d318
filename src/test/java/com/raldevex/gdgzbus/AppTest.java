package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;
import android.os.Looper;
import android.view.Menu;

import com.raldevex.gdgzbus.comm.PublicValue;
import com.raldevex.gdgzbus.initdb.DbFirstRun;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Each test starts on a new device: in touch mode, the SD card mounted and none of the app's
 * files on it. The screens are reached as the app joins them, from TabWindows' tab intents.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
	static final File DB_FILE = new File(PublicValue.MY_DATABASE_PATH + PublicValue.DATABASE_NAME);

	TabWindows tabs;

	@Before
	public void newDevice() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// A phone's screens are used by touch, so no list row is selected.
		new Instrumentation().setInTouchMode(true);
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

	/** Starts the app and searches the line tab for the given name. */
	SearchBusOnline searchLines(String name) throws InterruptedException {
		startTabs();
		SearchBusOnline screen = tab("线路查询", SearchBusOnline.class);
		screen.mWindowsComp.mInputValue.setText(name);
		search(screen.mWindowsComp);
		return screen;
	}

	/** Starts the activity that this one asked for last, and checks that it is the expected one. */
	static <T extends Activity> T next(Activity from, Class<T> cls) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertEquals(cls.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(cls, intent).setup().get();
	}

	/** The searches logged in findlog, each as "type:value1:value2". */
	static List<String> findlog() {
		return rows("select findtype, findvalue1, findvalue2 from findlog order by _id");
	}

	/** The rows the query finds in the database on the SD card, each as its columns joined by ":". */
	static List<String> rows(String sql) {
		List<String> rows = new ArrayList<String>();
		SQLiteDatabase db = SQLiteDatabase.openDatabase(DB_FILE.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		Cursor c = db.rawQuery(sql, null);
		while (c.moveToNext()) {
			StringBuilder row = new StringBuilder(c.getString(0));
			for (int i = 1; i < c.getColumnCount(); i++) {
				row.append(':').append(c.getString(i));
			}
			rows.add(row.toString());
		}
		c.close();
		db.close();
		return rows;
	}

	/** The options menu holds feedback and close; feedback keeps the screen open. */
	static void assertOptionsMenu(Activity screen) {
		Menu menu = new RoboMenu(screen);
		screen.onCreateOptionsMenu(menu);
		assertEquals(2, menu.size());
		assertEquals(R.id.itemmysuggest, menu.getItem(0).getItemId());
		assertEquals(R.id.itemclose, menu.getItem(1).getItemId());
		screen.onOptionsItemSelected(menu.getItem(0));
		assertFalse(screen.isFinishing());
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Presses mainGo and waits for the FindThread's answer to reach the screen. */
	static void search(WindowsComp screen) throws InterruptedException {
		screen.mButtonOk.performClick();
		awaitAnswer(screen);
	}

	/** Waits for the screen's FindThread, if one was started, and hands its message to the screen. */
	static void awaitAnswer(WindowsComp screen) throws InterruptedException {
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
