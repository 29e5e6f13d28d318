/*
 * Opens the map from the about tab and checks that each touch on the shown image scales it to 0.8
 * of its width, and that back finishes the screen.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;

import org.junit.Test;

public class ShowMapPictureTest extends AppTest {

	static int shownWidth(LinearLayout map) {
		// The layout must hold exactly one image view after every touch, so a touch replaces the
		// image rather than adding one.
		assertEquals(1, map.getChildCount());
		return ((BitmapDrawable) ((ImageView) map.getChildAt(0)).getDrawable()).getBitmap().getWidth();
	}

	static void touch(LinearLayout map) {
		map.getChildAt(0).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
	}

	@Test
	public void eachTouchShrinksTheMapAndBackClosesIt() {
		startTabs();
		AboutFrom about = tab("关于", AboutFrom.class);
		about.findViewById(R.id.aboutShowMap).performClick();
		ShowMapPicture screen = next(about, ShowMapPicture.class);
		LinearLayout map = (LinearLayout) screen.findViewById(R.id.maplinearLayout02);
		int width = shownWidth(map);

		touch(map);
		// Widths compound: after two touches the image is 0.8 * 0.8 = 0.64 of the first width,
		// rounded, so 1000 px gives 800 and then 640.
		assertEquals(Math.round(width * 0.8f), shownWidth(map));
		touch(map);
		assertEquals(Math.round(width * 0.64f), shownWidth(map));

		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		assertTrue(screen.isFinishing());
	}
}
