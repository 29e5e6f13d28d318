/*
 * Tests the line tab: part of a name lists each matching line as a caption row plus a station row,
 * the search is logged in findlog as type 0, and a row click opens that line. Blank input, a name
 * with no match and a removed SD card each end with no result.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.os.Environment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.util.Arrays;

public class SearchBusOnlineTest extends AppTest {

	@Test
	public void linesFoundByPartOfTheirNameOpenTheirDetails() throws Exception {
		SearchBusOnline screen = searchLines("1路");

		assertEquals("共找到 3 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
		ListView list = screen.mWindowsComp.mMainListView1;
		// Three lines give six rows: even positions are captions and odd ones the outbound
		// stations, so row 2 is B1路's caption and row 3 its stations, which open lineId 3.
		assertEquals(6, list.getAdapter().getCount());
		View caption = list.getAdapter().getView(2, null, list);
		assertEquals("B1路", ((TextView) caption.findViewById(R.id.mainSchedultName)).getText().toString());
		View stations = list.getAdapter().getView(3, null, list);
		assertEquals("去程", ((TextView) stations.findViewById(R.id.line2mainfromlab)).getText().toString());
		assertEquals("-体育中心-天河客运站-中山大学-客村", ((TextView) stations.findViewById(R.id.line2mainfromStationList)).getText().toString());
		assertEquals(Arrays.asList("0:1路:"), findlog());
		// A long press in touch mode has no selected row to show.
		list.performLongClick();

		list.performItemClick(stations, 3, 3);
		assertEquals("3", next(screen, ScheduleInfoShow.class).getIntent().getStringExtra("lineId"));
	}

	@Test
	public void linesPastTheSixthGetTheirStationsWhenShown() throws Exception {
		SearchBusOnline screen = searchLines("路");

		assertEquals("共找到 7 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
		ListView list = screen.mWindowsComp.mMainListView1;
		// Row 13 is the seventh line's station row (6 * 2 + 1); its stations must be filled in
		// when getView builds the row.
		View seventh = list.getAdapter().getView(13, null, list);
		assertEquals("-广州火车站-广州火车东站", ((TextView) seventh.findViewById(R.id.line2mainfromStationList)).getText().toString());
	}

	@Test
	public void blankInputStartsNothingAndNoMatchSaysSo() throws Exception {
		// Whitespace-only input starts no thread and opens no dialog.
		SearchBusOnline screen = searchLines("  ");
		assertNull(screen.mWindowsComp.mFindThread);
		assertNull(ShadowDialog.getLatestDialog());

		screen.mWindowsComp.mInputValue.setText("999路");
		search(screen.mWindowsComp);
		assertEquals(screen.getString(R.string.not_found_line), toast());
		assertFalse(screen.mWindowsComp.m_pDialog.isShowing());
	}

	@Test
	public void withoutTheDatabaseTheSearchSaysSo() throws Exception {
		// The card is set removed before the tabs start, so the search ends with db_file_error and
		// never makes a thread.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		SearchBusOnline screen = searchLines("B1");
		assertEquals(screen.getString(R.string.db_file_error), toast());
		assertNull(screen.mWindowsComp.mFindThread);
	}
}
