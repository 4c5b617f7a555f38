/*
 * Starts on a 320-wide screen and checks that the game does not run. The key is dropped, the
 * counter stays 0 and the splash remains. A paint gives a white screen with black message text.
 */
package game;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LandscapeTest extends Emulator {

	@Test
	public void aScreenNot240WideShowsTheMessageAndIgnoresKeys() throws Exception {
		start(320);
		await(() -> canvas.isShown());
		canvas.keyPressed('5');
		assertEquals(0, canvas.KEY);
		// 300 ms would be enough for a running loop to advance the counter.
		Thread.sleep(300);
		assertEquals("the game does not run", 0, canvas.counter);
		assertEquals(canvas.menu.SPLASH, canvas.menu.MENU_MODE);

		Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
		canvas.paint(screen.getGraphics());
		int[] pixels = new int[canvas.getWidth() * canvas.getHeight()];
		screen.getRGB(pixels, 0, canvas.getWidth(), 0, 0, canvas.getWidth(), canvas.getHeight());
		int text = 0;
		// Pure black pixels are counted as text, with alpha ignored.
		for (int i = 0; i < pixels.length; i++)
			if ((pixels[i] & 0xffffff) == 0)
				text++;
		// The top-left pixel shows the white background.
		assertEquals(0xffffff, pixels[0] & 0xffffff);
		assertTrue("the landscape message", text > 100);
	}
}
