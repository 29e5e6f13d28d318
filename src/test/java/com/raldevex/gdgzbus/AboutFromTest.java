/*
 * Clicks the about tab's map button and checks that the next activity started is ShowMapPicture.
 */
package com.raldevex.gdgzbus;

import org.junit.Test;

public class AboutFromTest extends AppTest {

	@Test
	public void showMapButtonOpensTheMap() {
		startTabs();
		AboutFrom about = tab("关于", AboutFrom.class);
		about.findViewById(R.id.aboutShowMap).performClick();
		next(about, ShowMapPicture.class);
	}
}
