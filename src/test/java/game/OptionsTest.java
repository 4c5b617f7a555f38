/*
 * Opens Options, index 2, with sound and vibration both on. It checks that 5 toggles only the
 * selected line and that 8 and 2 move between the lines. A tap on the vibration-off button turns
 * vibration on, and '#' goes back.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class OptionsTest extends Emulator {

	@Test
	public void fiveTogglesTheSelectedLineAndTheRightSoftKeyGoesBack() {
		toMainMenu();
		MainMenu menu = canvas.menu;
		press('8');
		press('5');
		assertEquals(menu.OPTIONS, menu.MENU_MODE);
		assertTrue(menu.onoffs && menu.onoffv);
		press('5');
		assertFalse("sound off", menu.onoffs);
		assertTrue(menu.onoffv);
		press('8');
		press('5');
		assertFalse("vibration off", menu.onoffv);
		assertFalse(menu.onoffs);
		press('2');
		press('5');
		assertTrue("sound on again", menu.onoffs);

		// Vibration is off at this point, so the tap sets it on.
		tap(menu.butVibrateoff.x + 5, menu.butVibrateoff.y + 5);
		assertTrue("a tap turns vibration on", menu.onoffv);

		press('#');
		assertEquals(menu.MAIN_MENU, menu.MENU_MODE);
	}
}
