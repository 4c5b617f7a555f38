/*
 * Drives the camera flow from play. '*' switches to cropping and shows a Form. With camera.picture
 * unset, that Form's Capture takes nothing and returns to play. With a picture file set, Capture
 * takes it, and Back enters cropping. There a held key and a drag move the crop rectangle, and OK
 * returns to play with the photo in use.
 */
package game;

import javax.microedition.lcdui.Form;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class CameraTest extends Emulator {

	/**
	 * The mode is checked at once, but the Form becomes current later, so it is awaited.
	 */
	static void openCamera() {
		press('*');
		assertEquals(canvas.CROPING, canvas.GAME_MODE);
		await(() -> canvas.midlet.dis.getCurrent() instanceof Form);
	}

	@Test
	public void withNoPictureCaptureReturnsToPlayAndWithOneThePhotoIsSet() {
		toMainMenu();
		newGame();
		System.clearProperty("camera.picture");
		openCamera();
		command("Capture");
		await(() -> canvas.isShown());
		assertEquals(canvas.GAME_PLAY, canvas.GAME_MODE);
		assertFalse(canvas.midlet.istaken);

		System.setProperty("camera.picture", "src/main/resources/res/menu/aboutLogo.png");
		openCamera();
		command("Capture");
		assertTrue(canvas.midlet.istaken);
		assertEquals(120, canvas.midlet.cam.capturedImage.getWidth());
		command("Back");
		await(() -> canvas.midlet.isgeted);
		assertEquals(canvas.CROPING, canvas.GAME_MODE);

		int x = canvas.rectx;
		// The key stays held until the loop has moved the rectangle at least once; keyReleased
		// then stops it.
		canvas.keyPressed('6');
		await(() -> canvas.rectx > x);
		canvas.keyReleased('6');
		int moved = canvas.rectx;
		canvas.pointerPressed(moved + 20, canvas.recty + 20);
		canvas.pointerDragged(moved + 10, canvas.recty + 20);
		canvas.pointerReleased(moved + 10, canvas.recty + 20);
		// A single drag event 10 pixels to the left moves the rectangle only 2 pixels left.
		assertEquals("a drag to the left", moved - 2, canvas.rectx);

		tap(canvas.butOk.x + 5, canvas.butOk.y + 5);
		assertEquals("OK", canvas.GAME_PLAY, canvas.GAME_MODE);
		press('1');
		// Key '1' throws a left punch, which is drawn with the captured photo.
		assertTrue("Gumbo wears the photo", canvas.isLeftpunch && canvas.midlet.isgeted);
	}
}
