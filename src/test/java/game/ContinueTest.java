/*
 * Leaves a game with '#', then checks that the menu offers Continue. Continuing keeps power and
 * anger, shows the wider touch-to-continue image and resumes play on a tap.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ContinueTest extends Emulator {

	@Test
	public void leaveToTheMenuThenContinueTheSameGame() {
		toMainMenu();
		newGame();
		// Anger must rise first, so that the kept values come from this game.
		punch('1', () -> canvas.angerlevel >= 6);
		press('#');
		assertEquals(canvas.MENU, canvas.GAME_MODE);
		assertTrue(canvas.menu.isContinue);
		int power = canvas.power, anger = canvas.angerlevel;

		// One press up selects index 0, Continue.
		press('2');
		assertEquals("Continue", 0, canvas.menu.selectIndex);
		press('5');
		assertEquals(canvas.TOUCH_TO_CONTINUE, canvas.GAME_MODE);
		// 529 wide, against 457 for the touch-to-start image.
		assertEquals("touch to continue", 529, canvas.imgtouchToContinue.getWidth());
		assertEquals(power, canvas.power);
		assertEquals(anger, canvas.angerlevel);
		await(() -> canvas.counter > 15);
		tap(120, 160);
		await(() -> canvas.GAME_MODE == canvas.GAME_PLAY);
	}
}
