// Camera stand-in for the emulator, which has no capture device: a Player and its VideoControl whose picture is the file
// named by the system property camera.picture. With none named, or the file unreadable, getSnapshot throws MediaException.
package javax.microedition.media;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.ImageItem;
import javax.microedition.media.control.VideoControl;

class CameraPlayer implements Player, VideoControl {

	private int state = UNREALIZED;

	public void realize() {
		if (state == UNREALIZED)
			state = REALIZED;
	}

	public void prefetch() {
		realize();
		if (state == REALIZED)
			state = PREFETCHED;
	}

	public void start() {
		prefetch();
		state = STARTED;
	}

	public void stop() {
		if (state == STARTED)
			state = PREFETCHED;
	}

	public void deallocate() {
		if (state == PREFETCHED || state == STARTED)
			state = REALIZED;
	}

	public void close() {
		state = CLOSED;
	}

	/**
	 * The argument is ignored and 0 comes back, so no seeking happens.
	 */
	public long setMediaTime(long now) {
		return 0;
	}

	public long getMediaTime() {
		return 0;
	}

	public int getState() {
		return state;
	}

	public long getDuration() {
		return TIME_UNKNOWN;
	}

	public String getContentType() {
		return "image/png";
	}

	public void setLoopCount(int count) {
	}

	/**
	 * Listeners are never kept, so no player events are sent, unlike MMAPI.
	 */
	public void addPlayerListener(PlayerListener playerListener) {
	}

	public void removePlayerListener(PlayerListener playerListener) {
	}

	public Control[] getControls() {
		return new Control[] { this };
	}

	public Control getControl(String controlType) {
		return controlType.endsWith("VideoControl") ? this : null;
	}

	/** the form item that shows what the camera sees */
	public Object initDisplayMode(int mode, Object arg) {
		Image image = null;
		try {
			byte[] data = getSnapshot(null);
			image = Image.createImage(data, 0, data.length);
		} catch (Exception e) {
		}
		return new ImageItem(null, image, ImageItem.LAYOUT_CENTER, "no picture");
	}

	public void setDisplayFullScreen(boolean fullScreenMode) {
	}

	public void setVisible(boolean visible) {
	}

	/**
	 * The format asked for is ignored: the bytes come back as the file holds them.
	 */
	public byte[] getSnapshot(String imageType) throws MediaException {
		String file = System.getProperty("camera.picture");
		if (file == null || file.length() == 0)
			throw new MediaException("no picture: start the game with -Dcamera.picture=FILE");
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			throw new MediaException(file + ": " + e.getMessage());
		}
	}
}
