/*
 * Tests the station-to-station tab: suggestions for both inputs, a direct line giving one plan,
 * and one-transfer plans stored in changeline and listed with their stop total. It also covers a
 * picker for a name that matches several stations, and toasts for unknown or unreachable stations.
 * Each plan row's text carries one clickable span for each line, and the span opens that line's
 * details.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.database.Cursor;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.ListView;
import android.widget.TextView;

import com.raldevex.gdgzbus.data.MyDataBaseAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

public class SearchBusOnlineNameToTest extends AppTest {

	/**
	 * Fills both inputs without searching, so that tests can check the suggestions or press the
	 * button themselves.
	 */
	SearchBusOnlineNameTo startScreen(String from, String to) {
		startTabs();
		SearchBusOnlineNameTo screen = tab("站站查询", SearchBusOnlineNameTo.class);
		screen.mWindowsComp.mInputValue.setText(from);
		screen.mWindowsComp.mInputValueTo.setText(to);
		return screen;
	}

	/** The line links of the plan in the result list's given row, the row's text views in order. */
	static ClickableSpan[] links(SearchBusOnlineNameTo screen, int row) {
		ListView list = screen.mWindowsComp.mMainListView1;
		TextView way = (TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.line2mainfromStationList);
		Spanned text = (Spanned) way.getText();
		return text.getSpans(0, text.length(), ClickableSpan.class);
	}

	@Test
	public void aDirectLineIsPlannedAndItsLinkOpensIt() throws Exception {
		SearchBusOnlineNameTo screen = startScreen("广州火车", "中山");
		assertEquals(2, screen.mWindowsComp.mInputValue.getAdapter().getCount());
		assertEquals("广州火车东站", screen.mWindowsComp.mInputValue.getAdapter().getItem(1));
		assertEquals("中山大学", screen.mWindowsComp.mInputValueTo.getAdapter().getItem(0));
		screen.mWindowsComp.mInputValue.setText("广州火车站");
		screen.mWindowsComp.mInputValueTo.setText("天河城");
		search(screen.mWindowsComp);

		assertEquals("共找到 1 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
		screen.mWindowsComp.mMainListView1.performLongClick();
		// Row 1 is the plan's route, after its caption at row 0; its one span opens line id 1.
		ClickableSpan[] links = links(screen, 1);
		assertEquals(1, links.length);
		links[0].onClick(null);
		assertEquals("1", next(screen, ScheduleInfoShow.class).getIntent().getStringExtra("lineId"));
		assertEquals(Arrays.asList("2:广州火车站:天河城"), findlog());
	}

	@Test
	public void withoutADirectLineOneTransferPlansAreListed() throws Exception {
		SearchBusOnlineNameTo screen = startScreen("越秀公园", "中山大学");
		search(screen.mWindowsComp);

		assertEquals("共找到 2 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
		// Sorted by msco + esco, the rows come in the order the list shows its plans: via 天河城 on
		// 10路 first, then via 体育中心 on B1路.
		assertEquals(Arrays.asList("1路:天河城:10路", "1路:体育中心:B1路"), rows("select slna, fsna, elna from changeline order by msco + esco"));
		ListView list = screen.mWindowsComp.mMainListView1;
		TextView caption = (TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.mainSchedultName);
		// The caption numbers plans from 1 and shows the plan's stop total, here 6.
		assertEquals("方案 1 - 约 6 个站", caption.getText().toString());
		// 1路 to 天河城 (S4), then 10路.
		ClickableSpan[] links = links(screen, 1);
		// The third span is the line taken after the transfer: row 1, the first plan, opens id 2
		// (10路) and row 3, the second plan, opens id 3 (B1路).
		assertEquals(3, links.length);
		links[2].onClick(null);
		assertEquals("2", next(screen, ScheduleInfoShow.class).getIntent().getStringExtra("lineId"));
		links(screen, 3)[2].onClick(null);
		assertEquals("3", next(screen, ScheduleInfoShow.class).getIntent().getStringExtra("lineId"));
	}

	@Test
	public void linesOfAnIdListThatReachAStationAreFound() {
		startTabs();
		MyDataBaseAdapter data = new MyDataBaseAdapter(tabs);
		data.open();
		// Of 1路, 10路 and B1路, the last two go by 中山大学 (7).
		Cursor lines = data.fetchLineDataByLineIdExpStationIdList("1,2,3", "7");
		// The cursor is read without moveToFirst, so it must come already on its first row; column
		// 1 is the line name.
		assertEquals(2, lines.getCount());
		assertEquals("10路", lines.getString(1));
		lines.close();
		data.close();
	}

	@Test
	public void aNameOfSeveralStationsIsPickedFromAList() throws Exception {
		SearchBusOnlineNameTo screen = startScreen("天河", "中山大学");
		// Clicks without awaitAnswer, because the ambiguous name must open a picker before any
		// search thread runs.
		screen.mWindowsComp.mButtonOk.performClick();
		Dialog picker = ShadowDialog.getLatestDialog();
		ListView choices = (ListView) picker.findViewById(R.id.inputValueMoreOne);
		assertEquals(2, choices.getAdapter().getCount());

		// Choosing row 0 puts its name in the input, closes the picker and starts the search
		// awaited below.
		choices.performItemClick(null, 0, 0);
		assertFalse(picker.isShowing());
		assertEquals("天河城", screen.mWindowsComp.mInputValue.getText().toString());
		awaitAnswer(screen.mWindowsComp);
		assertEquals("共找到 1 条结果", screen.mWindowsComp.mShowStatus.getText().toString());
	}

	@Test
	public void unknownStationsAndStationsOutOfReachAreReported() throws Exception {
		SearchBusOnlineNameTo screen = startScreen("不存在", "中山大学");
		search(screen.mWindowsComp);
		assertEquals(screen.getString(R.string.not_found_station), toast());
		// An unknown station is caught before any FindThread is made.
		assertNull(screen.mWindowsComp.mFindThread);

		screen.mWindowsComp.mInputValue.setText("广州塔");
		screen.mWindowsComp.mInputValueTo.setText("客村");
		search(screen.mWindowsComp);
		// Both stations exist but no plan is found, which gives a different toast, shown after the
		// thread runs.
		assertEquals(screen.getString(R.string.not_found_S2S_or_more_2), toast());
	}
}
