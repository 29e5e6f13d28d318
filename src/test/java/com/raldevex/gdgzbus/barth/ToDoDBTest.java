package com.raldevex.gdgzbus.barth;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ToDoDBTest {

	@Test
	public void rowsAreInsertedReadUpdatedAndDeleted() {
		ToDoDB db = new ToDoDB(RuntimeEnvironment.getApplication(), "INFO_db", null, 1);
		int id = (int) db.insert("1路", "L1", "广州火车站-体育中心", null);
		db.insert("B1路", "L3", "体育中心-客村", null);

		// Updates by the id that insert returned, so only the first row changes.
		db.update(id, "10路", "L2", "广州火车东站-中山大学");
		Cursor rows = db.select();
		assertEquals(2, rows.getCount());
		rows.moveToFirst();
		assertEquals(id, rows.getInt(0));
		assertEquals("10路", rows.getString(1));
		assertEquals("L2", rows.getString(2));
		assertEquals("广州火车东站-中山大学", rows.getString(3));
		rows.close();

		db.delete(id);
		rows = db.select();
		assertEquals(1, rows.getCount());
		rows.moveToFirst();
		assertEquals("B1路", rows.getString(1));
		rows.close();
		db.close();
	}
}
