/*
 * Runs one search on each of the three search tabs, clears the remembered inputs in PublicValue
 * and starts the tabs again, expecting every input field to come back filled with what was
 * searched.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;

import com.raldevex.gdgzbus.comm.PublicValue;

import org.junit.Test;

public class RememberedInputTest extends AppTest {

	@Test
	public void eachSearchShowsItsInputAgainAtTheNextStart() throws Exception {
		searchLines("B1");
		SearchBusOnlineName station = tab("站点查询", SearchBusOnlineName.class);
		station.mWindowsComp.mInputValue.setText("客村");
		search(station.mWindowsComp);
		SearchBusOnlineNameTo both = tab("站站查询", SearchBusOnlineNameTo.class);
		both.mWindowsComp.mInputValue.setText("广州火车站");
		both.mWindowsComp.mInputValueTo.setText("天河城");
		search(both.mWindowsComp);

		// With these four static fields cleared, the asserts below fail if the screens only read
		// the inputs back from memory.
		PublicValue.lastLine = PublicValue.lastStation = PublicValue.lastBothS1 = PublicValue.lastBothS2 = null;
		startTabs();
		assertEquals("B1", tab("线路查询", SearchBusOnline.class).mWindowsComp.mInputValue.getText().toString());
		assertEquals("客村", tab("站点查询", SearchBusOnlineName.class).mWindowsComp.mInputValue.getText().toString());
		both = tab("站站查询", SearchBusOnlineNameTo.class);
		assertEquals("广州火车站", both.mWindowsComp.mInputValue.getText().toString());
		assertEquals("天河城", both.mWindowsComp.mInputValueTo.getText().toString());
	}
}
