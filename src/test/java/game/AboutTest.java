/*
 * Opens About from the main menu by keys, then leaves it with a tap on its home button.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class AboutTest extends Emulator {

	@Test
	public void aboutAndItsHomeButtonBack() {
		toMainMenu();
		MainMenu menu = canvas.menu;
		// Up twice from Play: 1 wraps to 5, then 4.
		press('2');
		press('2');
		assertEquals(4, menu.selectIndex);
		press('5');
		assertEquals(menu.ABOUT, menu.MENU_MODE);
		tap(menu.buttonHome.x + 5, menu.buttonHome.y + 5);
		assertEquals(menu.MAIN_MENU, menu.MENU_MODE);
	}
}
