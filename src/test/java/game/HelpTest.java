/*
 * Opens Help and checks that 8 and 2 scroll one line each, kept within 0 to 31. A drag scrolls
 * too, and '#' goes back.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class HelpTest extends Emulator {

	@Test
	public void twoAndEightScrollTheTextAndBackGoesToTheMenu() {
		toMainMenu();
		MainMenu menu = canvas.menu;
		// Down twice from Play: 1 to 3, Help.
		press('8');
		press('8');
		press('5');
		assertEquals(menu.HELP, menu.MENU_MODE);
		assertEquals(0, menu.scroll);
		press('2');
		assertEquals("no scrolling above the top", 0, menu.scroll);
		press('8');
		press('8');
		assertEquals(2, menu.scroll);
		press('2');
		assertEquals(1, menu.scroll);
		// 40 presses are more than the 31 lines, so the end limit is reached.
		for (int i = 0; i < 40; i++)
			press('8');
		assertEquals("no scrolling past the end", 31, menu.scroll);

		// A 20-pixel drag down scrolls back one line, from 31 to 30.
		canvas.pointerPressed(120, 200);
		canvas.pointerDragged(120, 220);
		canvas.pointerReleased(120, 220);
		assertEquals("a drag down scrolls back", 30, menu.scroll);

		press('#');
		assertEquals(menu.MAIN_MENU, menu.MENU_MODE);
	}
}
