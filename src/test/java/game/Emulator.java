package game;

import java.util.function.BooleanSupplier;

import org.microemu.app.Headless;

import static org.junit.Assert.fail;

/** Starts the MIDlet in MicroEmulator's Headless host, as the phone does, and drives its handlers as the emulator calls them. */
class Emulator {

	static DisplayableCanvas canvas;

	static void start(int width) {
		Headless.main(new String[] { "--usesystemclassloader", "--quiet", "--resizableDevice", "" + width, "320",
				"game.ALineThreeMidlet" });
		await(() -> ALineThreeMidlet.canvas != null);
		canvas = ALineThreeMidlet.canvas;
	}

	static void toMainMenu() {
		start(240);
		await(() -> canvas.menu.MENU_MODE == canvas.menu.MAIN_MENU);
	}

	/** a key held until the game loop has read it */
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		await(() -> canvas.KEY == 0);
		canvas.keyReleased(keyCode);
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	static void await(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("the game did not get there in 20 s");
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
			}
		}
	}
}
