/*
 * Sets a high score, picks Exit from the main menu, and waits for the MIDlet to end. Then it
 * checks that the SCORE store holds that score in its single record.
 */
package game;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.rms.RecordStore;

import org.junit.Test;
import org.microemu.MIDletBridge;

import static org.junit.Assert.assertEquals;

public class ExitTest extends Emulator {

	@Test
	public void exitSavesTheHighScoreAndEndsTheMidlet() throws Exception {
		toMainMenu();
		ALineThreeMidlet midlet = canvas.midlet;
		midlet.highScore = 42;
		// Up once from Play wraps to Exit, index 5.
		press('2');
		assertEquals(5, canvas.menu.selectIndex);
		press('5');
		await(() -> MIDletBridge.getCurrentMIDlet() != midlet);

		RecordStore rs = RecordStore.openRecordStore("SCORE", false);
		assertEquals(1, rs.getNumRecords());
		// readInt takes the record's first four bytes as a big-endian int.
		assertEquals(42, new DataInputStream(new ByteArrayInputStream(rs.getRecord(1))).readInt());
		rs.closeRecordStore();
	}
}
