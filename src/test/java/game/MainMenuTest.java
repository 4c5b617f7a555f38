/*
 * Starting from Play at index 1, checks that up and down wrap between 1 and 5 and that 5 opens the
 * selected line. '#' returns to the menu, and a tap on About both selects 4 and opens it.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class MainMenuTest extends Emulator {

	@Test
	public void keysMoveAndSelectAndATapSelects() {
		toMainMenu();
		MainMenu menu = canvas.menu;
		assertEquals(1, menu.selectIndex);
		press('2');
		assertEquals("up from Play wraps to Exit", 5, menu.selectIndex);
		press('8');
		assertEquals("down from Exit wraps to Play", 1, menu.selectIndex);
		// Down twice to 3, then up once to 2, Options.
		press('8');
		press('8');
		assertEquals(3, menu.selectIndex);
		press('2');
		assertEquals(2, menu.selectIndex);
		press('5');
		assertEquals(menu.OPTIONS, menu.MENU_MODE);

		press('#');
		assertEquals(menu.MAIN_MENU, menu.MENU_MODE);
		tap(menu.butAbout.x + 5, menu.butAbout.y + 5);
		assertEquals(4, menu.selectIndex);
		assertEquals(menu.ABOUT, menu.MENU_MODE);
	}
}
