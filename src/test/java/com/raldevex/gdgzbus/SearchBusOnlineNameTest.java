package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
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
		list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
		Intent details = shadowOf(screen).getNextStartedActivity();
		assertEquals(ScheduleInfoShow.class.getName(), details.getComponent().getClassName());
		assertEquals("2", details.getStringExtra("lineId"));
	}

	@Test
	public void theSpinnersStopButtonStopsTheSearch() throws Exception {
		startTabs();
		SearchBusOnlineName screen = tab("站点查询", SearchBusOnlineName.class);
		screen.mWindowsComp.mInputValue.setText("客村");
		screen.mWindowsComp.mButtonOk.performClick();
		screen.mWindowsComp.mFindThread.join();
		ProgressDialog spinner = screen.mWindowsComp.m_pDialog;
		spinner.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();

		assertFalse(spinner.isShowing());
		assertEquals(screen.getString(R.string.not_found_line), toast());
		Field stop = DBWork.class.getDeclaredField("isStopSearch");
		stop.setAccessible(true);
		assertTrue(stop.getBoolean(screen.httpWork));
	}
}
