/*
 * Play shows the touch-to-start screen with power 160. Once the counter passes 15, 5 starts play.
 */
package game;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class NewGameTest extends Emulator {

	@Test
	public void playThenTouchToStartThenFivePlays() {
		toMainMenu();
		press('5');
		assertEquals(canvas.TOUCH_TO_CONTINUE, canvas.GAME_MODE);
		// 457 wide; the continue image is 529.
		assertEquals("touch to start", 457, canvas.imgtouchToContinue.getWidth());
		assertEquals(160, canvas.power);
		await(() -> canvas.counter > 15);
		press('5');
		assertEquals(canvas.GAME_PLAY, canvas.GAME_MODE);
	}
}
