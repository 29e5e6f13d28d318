/*
 * Saves a value under a key to the SD card and reads it back by the same key, expecting the whole
 * string.
 */
package com.raldevex.gdgzbus.comm;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.raldevex.gdgzbus.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RunConfigSetTest extends AppTest {

	@Test
	public void aSavedFileIsReadBackWhole() {
		RunConfigSet config = new RunConfigSet(Robolectric.buildActivity(Activity.class).get());
		config.saveToSDCard("1", "广州火车站");
		assertEquals("广州火车站", config.readFromSDCard("1"));
	}
}
