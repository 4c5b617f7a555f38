package game;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public class SystemFont
{

	public static Font font0 = Font.getFont(
											Font.FACE_SYSTEM,
											Font.STYLE_BOLD,
											Font.SIZE_SMALL);

	public static Font font1 = Font.getFont(
									Font.FACE_SYSTEM,
									Font.STYLE_PLAIN,
									Font.SIZE_MEDIUM);

	public static Font font2 = Font.getFont(
									Font.FACE_SYSTEM,
									Font.STYLE_PLAIN,
									Font.SIZE_LARGE);

	public static Font font3 = Font.getFont(
										Font.FACE_SYSTEM,
										Font.STYLE_BOLD,
										Font.SIZE_LARGE);

	public static  int fontHeight0 = font0.getHeight();
	public static  int fontHeight1 = font1.getHeight();
	public static  int fontHeight2 = font2.getHeight();
	public static  int fontHeight3 = font3.getHeight();


	public static  int	fontColor0 = 0x373737;
	public static  int	fontColor1 = 0x476581;

	public static  int fontColor2 = 0x373737;

public static void drawText(String text, Graphics g, int x, int y, int drawWidth, int anchor) {

/*
	x is the left pixel of the text box.

	y is the top pixel of the first line.

	If anchor is HCENTER or HCENTER|VCENTER, every line is centered
	horizontally inside the text box; any other anchor is passed
	unchanged to drawSubstring.

	drawWidth is the width of the text box, in pixels. Can
	be different than canvas.width; you can put margins on either
	side just by decreasing drawWidth and increasing x.

	Drawing stops once y passes the bottom of the clip rectangle.
	*/

	int yOffset = g.getClipY();
	int clipHeight = g.getClipHeight();

	int index = 0;
	int lastIndex = 0;
	int lineLength = 0;
	int tempIndex = 0;

	Font f = g.getFont();

	while (text != null && text.length() > 0 && index < text.length()) {

		// index is the start of the current line, searchIndex the point
		// from which the next space is searched
		int searchIndex = index;
		while (lastIndex < text.length()) {

			// Step 1:  Attempt to find the next space in the string.
			tempIndex = lastIndex;
			lastIndex = text.indexOf(' ', searchIndex);
			if (lastIndex == -1) {
				lastIndex = text.length();
			}

			// Step 2:  Look at the String subset from index to lastIndex.

			int lineBreak = text.substring(index, lastIndex).indexOf('\n');
			int space =	text.substring(index, lastIndex).indexOf(' ');

			if (lineBreak != -1) {

				lastIndex = index + lineBreak;	// Cut before the line break
				lineLength = f.substringWidth(text, index, lastIndex-index);

				if (lineLength > drawWidth)
					lastIndex = tempIndex;

				searchIndex = lastIndex + 1;
				break;
			}

			lineLength = f.substringWidth(text, index, lastIndex-index);

			if (lineLength <= drawWidth) {
				searchIndex = lastIndex + 1;  // The +1 eats the space
				continue;
			}

			// Too long...
			if (space != -1) {
				lastIndex = tempIndex;
				break;
			}

			// There's no space on this line, so we need to cut to
			// the character limit [which must be darn small]

			int charCount = 1;

			while (f.substringWidth(text, index, charCount) < drawWidth) {
				charCount++;
			}

			lastIndex = index+ charCount - 1;

			// Draw the cut part right now and continue from the cut point
			if ((anchor != (Graphics.HCENTER|Graphics.VCENTER)) && (anchor != Graphics.HCENTER))
				g.drawSubstring(text, index, lastIndex - index,x,y,anchor);

			else
			{
				int drawx = x+ (drawWidth- f.substringWidth(text, index, lastIndex - index)>>1);
				anchor = Graphics.TOP|Graphics.LEFT;
				g.drawSubstring(text, index, lastIndex - index,drawx,y,anchor);
				anchor = Graphics.HCENTER|Graphics.VCENTER;
			}

			index = lastIndex;
			y +=  f.getHeight();
			searchIndex = index;
		}

		// I have a small substring from index..lastIndex that must
		// be drawn now

		if ((anchor != (Graphics.HCENTER|Graphics.VCENTER)) && (anchor != Graphics.HCENTER))
			g.drawSubstring(text, index, lastIndex - index,x,y,anchor);

		else
		{
			int drawx = x+ (drawWidth- f.substringWidth(text, index, lastIndex - index)>>1);
			anchor = Graphics.TOP|Graphics.LEFT;
			g.drawSubstring(text, index, lastIndex - index,drawx,y,anchor);
			anchor = Graphics.HCENTER|Graphics.VCENTER;
		}

		index = lastIndex + 1;
		y +=  f.getHeight();

		if (y > yOffset+clipHeight)
			return;

	}

}


public static byte findLines(String text, Font f, int drawWidth) {

	// Counts the lines drawText would produce for the same text and width

	int lastIndex = 0;
	int lineLength = 0;
	int tempIndex = 0;

	byte lines = 0;

	int index = 0;

	while (text != null && text.length() > 0 && index < text.length()) {

		int searchIndex = index;
		while (lastIndex < text.length()) {

			// Step 1:  Attempt to find the next space in the string.
			tempIndex = lastIndex;
			lastIndex = text.indexOf(' ', searchIndex);
			if (lastIndex == -1) {
				lastIndex = text.length();
			}

			// Step 2:  Look at the String subset from index to lastIndex.

			int lineBreak = text.substring(index, lastIndex).indexOf('\n');
			int space =	text.substring(index, lastIndex).indexOf(' ');

			if (lineBreak != -1) {

				lastIndex = index + lineBreak;	// Cut before the line break
				lineLength = f.substringWidth(text, index, lastIndex-index);

				if (lineLength > drawWidth)
						lastIndex = tempIndex;

				searchIndex = lastIndex + 1;

				break;
			}

			if ( (lineLength = f.substringWidth(text, index, lastIndex-index)) <= drawWidth) {

				searchIndex = lastIndex + 1;  // The +1 eats the space

			} else {    // if line is too long

				if (space != -1) {

					lastIndex = tempIndex;

					break;
				}

				// There's no space on this line, so we need to cut to
				// the character limit [which must be darn small]

				int charCount = 1;

				while (f.substringWidth(text, index, charCount) < drawWidth) {
					charCount++;
				}

				lastIndex = index+ charCount - 1;

				// Continue the next line from the cut point
				index = lastIndex;
				searchIndex = index;

				lines++;

			}

		}

		lines++;

		index = lastIndex + 1;

	}

	return lines;
}

	public static String[] splitString(final String string, Font f, int maxLineW) {
		Vector v = new Vector();
		char[] cr = string.toCharArray();
		int sw = 0; // index of the last break position found
		boolean longline = false;

		for (int i = 0; i < cr.length; ++i) {
			int lw = 0, w = 0;
			int ew = i;
			int lineStart = i;
			while (lw + w <= maxLineW) {
				if (ew == cr.length || cr[ew] == '\n') {
					lw += w;
					sw = ew;
					break;
				}
				if (cr[ew] == ' ') {
					lw += w;
					sw = ew;
					w = 3; // Assumed width of the space before the next word
				} else {
					w += f.charWidth(cr[ew]);
					if (lw == 0 && w > maxLineW) {
						lw += w;
						sw = ew;
						longline = true;
						break;
					}
				}
				++ew;
			}
			i = sw - (longline ? 1 : 0);
			longline = false;

			v.addElement(string.substring(lineStart, i));
		}
		String[] splittedString = new String[v.size()];
		v.copyInto(splittedString);
		return splittedString;
	}
}
