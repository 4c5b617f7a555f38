/*
 * Draws one of two images at a point and tests touch points against the first image's size;
 * isPressed shows the pressed image on a hit, and isReleased counts a click only when a press came
 * first and the release also lands inside.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Button {

	int x, y;
	int width, height;
	int buttonState;
	Image img[] = new Image[2];

	public Button(int x, int y, String image0, String image1) {
		try {
			img[0] = Image.createImage(image0);
			img[1] = Image.createImage(image1);
			width = img[0].getWidth();
			height = img[0].getHeight();
		} catch (Exception e) {
			e.printStackTrace();
		}
		setXY(x, y);
	}

	public void setXY(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public void paint(Graphics g) {
		g.drawImage(img[buttonState], x, y, Graphics.TOP | Graphics.LEFT);
	}

	public boolean isPressed(int x, int y) {
		if (x >= this.x && x < this.x + width && y >= this.y && y < this.y + height) {
			buttonState = 1;
			return true;
		}
		return false;
	}

	public boolean isReleased(int x, int y) {
		boolean result = buttonState == 1 && isPressed(x, y);
		// Reset on every release, hit or miss, so the normal image returns.
		buttonState = 0;
		return result;
	}
}
