package game;

import java.util.Vector;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Command;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.ui.CommandUI;

import static org.junit.Assert.fail;

/** Starts the MIDlet in MicroEmulator's Headless host, as the phone does, and drives its handlers as the emulator calls them. */
class Emulator {

	static DisplayableCanvas canvas;

	static void start(int width) {
		// The width sets the resizable device; the height is always 320. The system class loader
		// makes ALineThreeMidlet.canvas the field this class reads.
		Headless.main(new String[] { "--usesystemclassloader", "--quiet", "--resizableDevice", "" + width, "320",
				"game.ALineThreeMidlet" });
		await(() -> ALineThreeMidlet.canvas != null);
		canvas = ALineThreeMidlet.canvas;
	}

	static void toMainMenu() {
		start(240);
		await(() -> canvas.menu.MENU_MODE == canvas.menu.MAIN_MENU && canvas.isShown());
	}

	/** Play from the main menu or from a game, then "touch to start" and 5 */
	static void newGame() {
		// From a game, # goes back to the menu first.
		if (canvas.GAME_MODE == canvas.GAME_PLAY)
			press('#');
		press('5');
		// The second 5 is pressed only after the counter passes 15.
		await(() -> canvas.GAME_MODE == canvas.TOUCH_TO_CONTINUE && canvas.counter > 15);
		press('5');
		await(() -> canvas.GAME_MODE == canvas.GAME_PLAY);
	}

	/** a key held until the game loop has read it */
	static void press(int keyCode) {
		canvas.keyPressed(keyCode);
		// KEY returns to 0 once the loop has read the key; releasing sooner could lose the press.
		await(() -> canvas.KEY == 0);
		canvas.keyReleased(keyCode);
	}

	/** a key pressed again and again, as fast as a player can, until done */
	static void punch(int keyCode, BooleanSupplier done) {
		// keyPressed is sent on every poll, 10 ms apart, with no release in between.
		await(() -> {
			canvas.keyPressed(keyCode);
			return done.getAsBoolean();
		});
		canvas.keyReleased(keyCode);
	}

	static void tap(int x, int y) {
		canvas.pointerPressed(x, y);
		canvas.pointerReleased(x, y);
	}

	/** the command of that label on the screen shown, as its soft key gives it */
	static void command(String label) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(canvas.midlet).getDisplayAccess();
		// An array lets the lambda hand back the command it found.
		Command[] found = new Command[1];
		await(() -> {
			Vector commands = display.getCurrentUI().getCommandsUI();
			for (int i = 0; i < commands.size(); i++) {
				Command command = ((CommandUI) commands.elementAt(i)).getCommand();
				// Polled until the current screen carries the label; if several match, the last
				// one wins.
				if (command.getLabel().equals(label))
					found[0] = command;
			}
			return found[0] != null;
		});
		display.commandAction(found[0], display.getCurrent());
	}

	static void await(BooleanSupplier condition) {
		// Any wait fails the test after 20 seconds.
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
