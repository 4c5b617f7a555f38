/*
 * Calls the shared drawString text and number methods on an off-screen 240×320 image. Nothing is
 * asserted, so each test passes as long as no call throws.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class DrawStringTest extends Emulator {

	static Graphics g;

	@BeforeClass
	public static void startGame() {
		start(240);
		g = Image.createImage(240, 320).getGraphics();
	}

	@Test
	public void typographicQuotesInTheFirstFont() {
		// The text holds right and left single quotation marks, for both text methods.
		DisplayableCanvas.drawString.drawString("IT\u2019S \u2018GUMBO\u2019", g, 0, 0, 0, 240, 0);
		DisplayableCanvas.drawString.drawString1("IT\u2019S \u2018GUMBO\u2019", g, 0, 0, 0, 240, 0);
	}

	@Test
	public void numbersFromTheSecondStrip() {
		// Both number methods draw once with each alignment value: 0, 1 and 2.
		for (int align = 0; align <= 2; align++) {
			DisplayableCanvas.drawString.drawNumber("12:30", g, 120, 0, 1, align);
			DisplayableCanvas.drawString.drawTarget("12:30", g, 120, 0, 1, align);
		}
	}
}
