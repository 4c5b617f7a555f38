/*
 * Runs a camera viewfinder and a snapshot flow for the MIDlet. The constructor picks a capture
 * locator from system properties. createCamera builds a form with a live video item and a Capture
 * command. commandAction then drives capture: captureImage grabs a 120x120 JPEG and releases the
 * player, and showCapturedImage scales the image and shows it on the image form. createImageForm
 * must run before showCapturedImage, because that method appends to imageForm; failures and the
 * Back command return control through mid.startApp.
 */
package game;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.Item;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

public class camera implements CommandListener {
	
	private Player player;
	private VideoControl videoControl;
	private Form imageForm;
	 public Image capturedImage;
	private Alert alert;
	private String captureLocator;
	Display display;
	ALineThreeMidlet mid;
	private Command cmdCapture;
	private Command cmdExit;
	private Command cmdBack;
	
	byte[] imgData;
	Image imgHoleman;
	/**
	 * Set when a capture starts and left true after a successful capture, so commandAction ignores
	 * further Capture commands until Back clears it.
	 */
	boolean istaked;
public camera(ALineThreeMidlet midlet) {
	mid=midlet;
	display=mid.dis;
	
	if (!checkCameraSupport()) {
	System.out.println("supported");}
	// Both tests call the same check, so exactly one of the two locators is set; encoding support
	// needs both "png" and "image/bmp" in the property.
	if (!checkEncodingSupport()) {
	captureLocator = "capture://image";
	System.out.println("supported222222");}
	if (checkEncodingSupport()) {
	captureLocator = "capture://video";
	System.out.println("supported3333333333");}
}
	public void clearimage()
	{
		capturedImage=null;
		
	}
	public void paint(Graphics g)
	{
		
		
	}

	private boolean checkCameraSupport() {
		String propValue = System.getProperty("supports.video.capture");
		return propValue != null && propValue.equals("true");
		}
	
	private boolean checkEncodingSupport() {
		String encodings =
		System.getProperty("video.snapshot.encodings");
		return encodings != null && encodings.indexOf("png") != -1
		&& encodings.indexOf("image/bmp") != -1;
		}
	
	public void createCamera() {
		Form cameraForm;
		cameraForm = new Form("Camera");
		cameraForm.setTitle("SockmUp");
		cmdCapture = new Command("Capture", Command.OK, 0);
		cameraForm.addCommand(cmdCapture);
		cameraForm.setCommandListener(this);
		
		try {
		player = Manager.createPlayer(captureLocator);
			player.realize();
		player.prefetch();
		videoControl =	(VideoControl) player.getControl("VideoControl");
		// With USE_GUI_PRIMITIVE and a null class name, initDisplayMode returns an Item that can
		// be appended straight to the form.
		Item item = (Item) videoControl.initDisplayMode(
		VideoControl.USE_GUI_PRIMITIVE, null);
		videoControl.setDisplayFullScreen(true);
		cameraForm.append(item);
		System.out.println(" in camera");
		} catch (IOException ioe) {
		System.out.println("exception1:"+ioe.getMessage());
		cameraForm.deleteAll();
		cameraForm.append("0"+ioe.toString());
		} catch (MediaException me) {
		System.out.println("exception2:"+me.getMessage());
		cameraForm.deleteAll();
		cameraForm.append("1"+me.toString());	
		} catch (SecurityException se) {
		System.out.println("exception3:"+se.getMessage());
		cameraForm.deleteAll();
		cameraForm.append("2"+se.toString());
		}
		
		// The null checks let the form still be shown, holding its error text, when setup failed
		// before the player or control existed.
		try {
		if (player != null) player.start();
		if (videoControl != null) videoControl.setVisible(true);
		} catch (MediaException me) {
		System.out.println("exception4:"+me.getMessage());
		cameraForm.deleteAll();
		cameraForm.append("3"+me.toString());
		} catch (SecurityException se) {
		System.out.println("exception5:"+se.getMessage());
		cameraForm.deleteAll();
		cameraForm.append("4"+se.toString());
		}
		display.setCurrent(cameraForm);
		}
	
		
		public void createImageForm() {
		imageForm = new Form("Captured image");
		cmdBack = new Command("Back", Command.BACK, 0);
		imageForm.addCommand(cmdBack);
		imageForm.setCommandListener(this);
		}
	
		public boolean captureImage() {
		
		try {
			
			istaked=true;
			// Throwing here sends a camera that was never set up through the same cleanup as a
			// failed snapshot.
			if (videoControl == null)
				throw new MediaException("camera not set up");
			imgData = videoControl.getSnapshot("encoding=jpeg&quality=100&width=120&height=120");
			capturedImage = Image.createImage(imgData, 0, imgData.length); 
			
		} catch (MediaException exc) {
		if (player != null) {
		player.deallocate();
		player.close();
		}
		player = null;
		videoControl = null;
		istaked=false;
		mid.canvas.GAME_MODE=mid.canvas.GAME_PLAY;
		mid.startApp();
		return false;
		} catch (SecurityException secExc) {
		player.deallocate();
		player.close();
		player = null;
		videoControl = null;
		istaked=false;
		mid.canvas.GAME_MODE=mid.canvas.GAME_PLAY;
		mid.startApp();
		return false;
		}

		// The player is released after every successful snapshot, so a later capture needs
		// createCamera to run again.
		player.deallocate();
		player.close();
		player = null;
		videoControl = null;

		return true;
		}
		
		
		
		/**
		 * Scales by nearest neighbour: each target pixel is clipped to 1x1, and the source is
		 * drawn shifted so that source pixel (dx, dy) lands on (x, y). For example, with a
		 * 240-wide source and width 120, x=10 gives dx=20, and drawing at -10 puts source column
		 * 20 at column 10.
		 */
		private Image createThumbnail(Image image,int width,int height) {
		int sourceWidth = image.getWidth();
		int sourceHeight = image.getHeight();
		Image thumb = Image.createImage(width, height);
		Graphics g = thumb.getGraphics();
		for (int y = 0; y < height; y++) {
		for (int x = 0; x < width ; x++) {
		g.setClip(x, y, 1, 1);
		int dx = (x * sourceWidth) /width;
		int dy = (y * sourceHeight)/ height;
		g.drawImage(image, x - dx, y - dy, Graphics.LEFT | Graphics.TOP);
		}
		}
		return thumb;
		}
		
		public void showCapturedImage() {
		if (capturedImage != null) {
		mid.istaken=true;
		mid.canvas.loadcamImage();
		mid.canvas.isrotated=false;
	
		// The captured image is replaced by its 120x120 scaled copy before it is appended to the
		// form.
		capturedImage = createThumbnail(capturedImage,120,120);
		imageForm.append(capturedImage);
		}
		display.setCurrent(imageForm);
		}
		
		public void commandAction(Command command, Displayable displayable) {
		if (command == cmdCapture)
		{
			if(!istaked)
		if (captureImage()) {
		showCapturedImage();
		}
		}
		if (command == cmdBack)
		{
			  istaked=false;
			mid.startApp();
		}
		if (displayable == alert){
		}
		}

	}
