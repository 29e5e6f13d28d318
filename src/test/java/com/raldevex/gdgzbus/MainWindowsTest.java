/*
 * Checks MainWindows: each of its three buttons starts its own screen, and its options menu holds
 * feedback and close.
 */
package com.raldevex.gdgzbus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.raldevex.gdgzbus.barth.MainWindows;

import org.junit.Test;
import org.robolectric.Robolectric;

public class MainWindowsTest extends AppTest {

	@Test
	public void theThreeButtonsOpenTheSearches() {
		MainWindows screen = Robolectric.buildActivity(MainWindows.class).setup().get();
		// buttons and opened are parallel arrays, so the button at index i must start the class at
		// the same index; reordering one means reordering the other.
		int[] buttons = { R.id.mainWinSch, R.id.mainWinSchName, R.id.mainWinP2P };
		Class<?>[] opened = { SearchBusOnline.class, TabWindows.class, SearchBusOnlineNameTo.class };
		for (int i = 0; i < buttons.length; i++) {
			screen.findViewById(buttons[i]).performClick();
			assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void optionsMenu() {
		assertOptionsMenu(Robolectric.buildActivity(MainWindows.class).setup().get());
	}
}
