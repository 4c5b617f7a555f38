/*
 * Starting shows the splash in menu mode, and once the canvas is shown it gives way to the main
 * menu.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StartTest extends Emulator {

	@Test
	public void splashGivesWayToTheMainMenu() {
		start(240);
		assertEquals(canvas.MENU, canvas.GAME_MODE);
		assertEquals(canvas.menu.SPLASH, canvas.menu.MENU_MODE);
		await(() -> canvas.isShown());
		await(() -> canvas.menu.MENU_MODE == canvas.menu.MAIN_MENU);
		assertEquals(canvas.menu.MAIN_MENU, canvas.menu.MENU_MODE);
	}
}
