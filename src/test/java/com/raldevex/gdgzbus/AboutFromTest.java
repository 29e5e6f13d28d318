package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;

public class AboutFromTest extends AppTest {

	@Test
	public void showMapButtonOpensTheMap() {
		startTabs();
		AboutFrom about = tab("关于", AboutFrom.class);
		about.findViewById(R.id.aboutShowMap).performClick();
		assertEquals(ShowMapPicture.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
	}
}
