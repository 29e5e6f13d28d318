/*
 * Tests TabWindows: the first start copies the bundled database byte for byte to the SD card,
 * loads the run config and registers the four tab intents. A failed copy is made again at the next
 * start, back on a tab asks before leaving, and the options menu passes the shared check.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.os.Looper;

import com.raldevex.gdgzbus.comm.PublicValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

public class TabWindowsTest extends AppTest {

	@Test
	public void startCopiesTheDatabaseAndRegistersTheFourTabs() throws Exception {
		// newDevice emptied the card, so the copy checked below can only come from this start.
		assertFalse(DB_FILE.exists());
		startTabs();

		try (InputStream bundled = tabs.getResources().openRawResource(R.raw.gd_gz_bus)) {
			assertArrayEquals(bundled.readAllBytes(), Files.readAllBytes(DB_FILE.toPath()));
		}
		assertNotNull(PublicValue.mRunConfig);
		assertEquals(SearchBusOnline.class.getName(), tabIntent("线路查询").getComponent().getClassName());
		assertEquals(SearchBusOnlineName.class.getName(), tabIntent("站点查询").getComponent().getClassName());
		assertEquals(SearchBusOnlineNameTo.class.getName(), tabIntent("站站查询").getComponent().getClassName());
		assertEquals(AboutFrom.class.getName(), tabIntent("关于").getComponent().getClassName());
	}

	@Test
	public void aCopyThatFailedIsMadeAtTheNextStart() throws Exception {
		// A file stands where the database's folder goes, so the copy can't be written.
		File dir = new File(PublicValue.MY_DATABASE_PATH);
		// The parent must exist for createNewFile to succeed.
		dir.getParentFile().mkdirs();
		dir.createNewFile();
		startTabs();
		assertFalse(DB_FILE.exists());

		// Removing the blocking file lets the second start, in the same process, make the copy, so
		// a failed copy must not be counted as done.
		dir.delete();
		startTabs();
		assertTrue(DB_FILE.exists());
	}

	@Test
	public void backOnATabAsksBeforeLeavingAndCancelStays() {
		startTabs();
		SearchBusOnline line = tab("线路查询", SearchBusOnline.class);
		// Makes the tab a child of the tabs, as TabActivity would.
		shadowOf(line).setParent(tabs);
		assertTrue(line.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

		AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(exit.isShowing());
		assertEquals(tabs.getString(R.string.exitProg), shadowOf(exit).getTitle().toString());
		exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		// Idles the main looper so that work queued by the cancel runs before the checks.
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(exit.isShowing());
		assertFalse(tabs.isFinishing());
		assertFalse(line.isFinishing());
	}

	@Test
	public void optionsMenu() {
		assertOptionsMenu(startTabs());
	}
}
