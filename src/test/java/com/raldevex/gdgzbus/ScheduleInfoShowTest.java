/*
 * Opens a line's details from the line search results and checks its name, its summary, the
 * numbered stations of each direction, saving it to the data folder and closing it. A line without
 * a return trip leaves the back list with no adapter.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.raldevex.gdgzbus.comm.PublicValue;

import org.junit.Test;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class ScheduleInfoShowTest extends AppTest {

	/** Searches the line tab and opens the first line found. */
	ScheduleInfoShow openLine(String name) throws Exception {
		SearchBusOnline screen = searchLines(name);
		ListView list = screen.mWindowsComp.mMainListView1;
		// Row 0 is passed as view, position and id, so the click handler gets the first row as a
		// real list would give it.
		list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
		return next(screen, ScheduleInfoShow.class);
	}

	@Test
	public void aLineShowsBothDirectionsSavesAndCloses() throws Exception {
		ScheduleInfoShow details = openLine("B1");
		assertEquals("B1路", details.showObj.resultShowSchName.getText().toString());
		assertEquals("体育中心-客村 6:00-23:00 票价2元", details.showObj.resultShowSchinfo.getText().toString());
		ListView go = details.showObj.resultShowSchListGo;
		assertEquals(4, go.getAdapter().getCount());
		assertEquals("1 > 体育中心", go.getAdapter().getItem(0));
		assertEquals("4 > 客村", go.getAdapter().getItem(3));
		assertEquals("1 < 客村", details.showObj.resultShowSchListBack.getAdapter().getItem(0));

		details.showObj.mainSave.performClick();
		// The saved file is named after the line's file name with an m prefix, and its content
		// must equal getXml() exactly when read as UTF-8.
		File saved = new File(PublicValue.mDataPath + "/m" + details.si.getFileName());
		assertEquals(details.si.getXml(), new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
		assertEquals("文件保存成功" + saved.getPath(), toast());

		details.showObj.mainBack.performClick();
		assertTrue(details.isFinishing());
	}

	@Test
	public void aOneWayLineHasNoReturnList() throws Exception {
		ScheduleInfoShow details = openLine("旅游");
		assertEquals(3, details.showObj.resultShowSchListGo.getAdapter().getCount());
		assertNull(details.showObj.resultShowSchListBack.getAdapter());
	}
}
