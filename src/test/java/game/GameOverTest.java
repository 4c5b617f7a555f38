/*
 * Plays two rounds to game over. First power is cut to 4 and punched until Gumbo falls, a win. '*'
 * then restarts with power back at 160, and punching until isset ends in a loss. '#' leaves to a
 * main menu with nothing to continue.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class GameOverTest extends Emulator {

	@Test
	public void winWhenThePowerRunsOutLoseWhenTheAngerDoes() {
		toMainMenu();
		newGame();
		// A small power lets a few punches use it up.
		canvas.power = 4;
		punch('1', () -> canvas.manType == 5);
		await(() -> canvas.GAME_MODE == canvas.GAME_OVER);
		assertTrue("Gumbo fell: a win", canvas.isWin);

		await(() -> canvas.counter > 25);
		press('*');
		assertEquals("play again", canvas.TOUCH_TO_CONTINUE, canvas.GAME_MODE);
		assertEquals(160, canvas.power);
		await(() -> canvas.counter > 15);
		press('5');

		// Here the anger runs out before the power does.
		punch('1', () -> canvas.isset);
		await(() -> canvas.GAME_MODE == canvas.GAME_OVER);
		assertFalse("the anger ran out: a loss", canvas.isWin);

		press('#');
		assertEquals(canvas.MENU, canvas.GAME_MODE);
		assertEquals(canvas.menu.MAIN_MENU, canvas.menu.MENU_MODE);
		assertFalse("no game to continue", canvas.menu.isContinue);
	}
}
