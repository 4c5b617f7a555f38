package game;

import java.io.File;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class PunchTest extends Emulator {

	static void punched(boolean left, int manType) {
		assertEquals(left, canvas.isLeftpunch);
		assertEquals(!left, canvas.isRightpunch);
		assertEquals(manType, canvas.manType);
	}

	static void idle() {
		await(() -> !canvas.isLeftpunch && !canvas.isRightpunch && !canvas.ismanShake);
	}

	@Test
	public void keysAndTapsPunchAngerRisesPowerFallsAndTheHitSounds() {
		toMainMenu();
		newGame();
		// the hand (left or right) and the man's reaction of each key from 1 to 9
		boolean[] left = { true, true, false, true, false, false, true, true, false };
		int[] reaction = { 4, 1, 3, 4, 2, 3, 4, 4, 3 };
		for (int i = 0; i < 9; i++) {
			// Wait for the last punch and shake to end, so that each key is read as a new punch.
			idle();
			press('1' + i);
			punched(left[i], reaction[i]);
		}
		idle();
		// Taps at three heights give the reactions 1, 3 and 2.
		tap(120, 110);
		punched(true, 1);
		idle();
		tap(150, 160);
		punched(false, 3);
		idle();
		tap(120, 240);
		punched(true, 2);

		idle();
		int power = canvas.power, anger = canvas.angerlevel;
		// Anger must rise by at least 9, and power must fall.
		punch('1', () -> canvas.angerlevel >= anger + 9);
		assertTrue("power falls", canvas.power < power);

		assertNotNull("a hit plays Wrong.wav", canvas.wrongPlayer);
		// the file holds the first hit's whole sound once it has ended (Wrong.wav's samples, after its 44-byte header);
		// a later hit plays it again
		File sound = new File("target/sound.raw");
		long once = new File("src/main/resources/res/sounds/Wrong.wav").length() - 44;
		await(() -> sound.length() >= once);
		punch('1', () -> sound.length() >= 2 * once);
	}
}
