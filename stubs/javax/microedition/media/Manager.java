// Replacement for MicroEmulator 2.0.4's Manager, loaded ahead of the emulator's: only the two members that the game calls.
// "capture://" gives the camera stand-in (CameraPlayer); WAV audio goes to the emulator's own sampled-audio player,
// its type matched without regard to case, as MIME types are, and kept open at the end of the sound to be played again.
package javax.microedition.media;

import java.io.IOException;
import java.io.InputStream;

import javax.sound.sampled.LineEvent;

import org.microemu.MIDletBridge;

public final class Manager {

	public static Player createPlayer(String locator) throws IOException, MediaException {
		if (locator != null && locator.startsWith("capture://"))
			return new CameraPlayer();
		return null;
	}

	public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
		if (!"audio/x-wav".equalsIgnoreCase(type))
			return null;
		SampledAudioPlayer player = new SampledAudioPlayer() {
			// the emulator's player closes its clip when the sound ends; a Player goes back to the start, so that start() plays it again
			public void update(LineEvent event) {
				if (LineEvent.Type.STOP.equals(event.getType())) {
					try {
						setMediaTime(0);
					} catch (MediaException e) {
					}
				}
			}
		};
		player.open(stream, "audio/x-wav");
		MIDletBridge.addMediaPlayer(player);
		return player;
	}
}
