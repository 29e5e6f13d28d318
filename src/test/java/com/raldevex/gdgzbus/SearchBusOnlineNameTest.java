/*
 * Tests the station tab: typing part of a name offers the matching station names, and a search
 * lists the lines through the station and logs it in findlog as type 1. A row then opens that
 * line's details, and the progress dialog's positive button stops a search.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.raldevex.gdgzbus.data.DBWork;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.Arrays;

public class SearchBusOnlineNameTest extends AppTest {

	@Test
	public void stationNamesAreOfferedAndTheLinesThroughThemListed() throws Exception {
		startTabs();
		SearchBusOnlineName screen = tab("站点查询", SearchBusOnlineName.class);
		screen.mWindowsComp.mInputValue.setText("天河");
		ListAdapter offered = screen.mWindowsComp.mInputValue.getAdapter();
		assertEquals(2, offered.getCount());
		assertEquals("天河城", offered.getItem(0));
		assertEquals("天河客运站", offered.getItem(1));

		search(screen.mWindowsComp);
		assertEquals("共找到 4 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
		assertEquals(Arrays.asList("1:天河:"), findlog());

		ListView list = screen.mWindowsComp.mMainListView1;
		// A long press in touch mode must not fail, even with no row selected.
		list.performLongClick();
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		assertEquals("2", next(screen, ScheduleInfoShow.class).getIntent().getStringExtra("lineId"));
	}

	@Test
	public void theSpinnersStopButtonStopsTheSearch() throws Exception {
		startTabs();
		SearchBusOnlineName screen = tab("站点查询", SearchBusOnlineName.class);
		screen.mWindowsComp.mInputValue.setText("客村");
		screen.mWindowsComp.mButtonOk.performClick();
		// The thread is joined before stop is pressed, so the press comes before the thread's
		// message is handled on the main looper; the screen must still report no line and leave
		// the stop flag set.
		screen.mWindowsComp.mFindThread.join();
		ProgressDialog spinner = screen.mWindowsComp.m_pDialog;
		spinner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		awaitAnswer(screen.mWindowsComp);

		assertFalse(spinner.isShowing());
		assertEquals(screen.getString(R.string.not_found_line), toast());
		Field stop = DBWork.class.getDeclaredField("isStopSearch");
		stop.setAccessible(true);
		assertTrue(stop.getBoolean(screen.httpWork));
	}
}
