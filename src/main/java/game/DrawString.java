/*
 * Draws text and numbers from bitmap strips: each glyph is shown by clipping the Graphics to one
 * cell and drawing the whole image shifted so that cell lands at the pen position. drawString and
 * drawString1 word-wrap a string to a pixel width with left, centred or right alignment, using the
 * width tables fontWidth and fontWidth1. drawNumber and drawTarget lay out digits and a colon from
 * horizontal strips. Every draw method saves the caller's clip on entry and restores it after each
 * glyph and on return, because clipRect only ever shrinks the current clip.
 */
package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class DrawString {

    /**
     * Font sheets picked by fontType; only entry 0 is loaded, and imgFont1 plays the same role for
     * drawString1.
     */
    public Image[] imgFont;
    /**
     * Digit strips picked by the type argument of drawNumber; imgNumber1 plays the same role for
     * drawTarget.
     */
    public Image[] imgNumber;
    public Image[] imgFont1;
    public Image[] imgNumber1;

    public DrawString() {
        // A failed load jumps to the empty catch, leaving that image and every later one null.
        try {
            imgFont = new Image[2];
            imgFont1 = new Image[2];

            imgFont[0] = Image.createImage("/res/drawstring/FONTS.png");
            imgFont1[0] = Image.createImage("/res/drawstring/FONTS1.png");

            imgNumber = new Image[2];
            imgNumber[0] = Image.createImage("/res/drawstring/timefonts.png");
            imgNumber[1] = Image.createImage("/res/drawstring/number0.png");

            imgNumber1 = new Image[2];
            imgNumber1[0] = Image.createImage("/res/drawstring/targetfont.png");
            imgNumber1[1] = Image.createImage("/res/drawstring/number0.png");

        } catch (Exception ex) {
        }
    }

    /**
     * A character's position here is its cell in a digit strip: '0' to '9' are cells 0 to 9 and
     * ':' is cell 10; any other character is skipped.
     */
    private String num0 = "0123456789:";

    /** glyph advance widths, indexed by character code minus the image offset */
    public static final byte[][] fontWidth = {
        {18, 17, 16, 16, 12, 12, 17, 16, 4, 13, 16, 13, 20, 17, 16, 15, 17, 16, 15, 15,
            16, 16, 24, 16, 16, 25, 25, 25, 25, 25, 25, 25,
        },};

    /**
     * glyph cell size in the font image: width at even index, height at odd
     * index
     */
    public final byte[] size = {25, 18};

    /**
     * Wraps str into lines no wider than width pixels and draws them from ypos downwards, 20
     * pixels apart for the 18-pixel font. Each pass of the outer loop measures one line, draws it,
     * then moves i past the break. Printable characters index fontWidth by their code minus
     * imageOffset, and only row 0 of that table exists; with fontType 0 those codes must lie from
     * 'A' (65) to '`' (96).
     */
    public void drawString(String str, Graphics g, int xpos, int ypos, int fontType, int width, int align) {
        char[] cr = str.toCharArray();

        int index = 0;
        int lastWordIndex = 0,  x = 0, line = 0, lineStartIndex, word = 0;
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();
        // Code of the first glyph in the sheet: 65 for fontType 0, so 'A' is cell 0, and 33
        // otherwise.
        int imageOffset = 33;
        if (fontType == 0) {
            imageOffset = 65;
        }
        boolean longline = false;

        for (int i = 0; i < cr.length; i++) {
            line = 0;
            word = 0;
            index = lineStartIndex = i;
            // measure how many characters fit on this line
            while (line + word <= width) {
                if (index == cr.length || cr[index] == '\n') {
                    line += word;
                    lastWordIndex = index;
                    break;
                }

                // A space accepts the pending word and starts a new one with its own 5 pixels, the
                // same advance the drawing loop gives it.
                if ((cr[index] == ' ') || (cr[index] == 160)) {
                    line += word;
                    lastWordIndex = index;
                    word = 1;
                    word += 4;
                } else if (cr[index] <= 32 || cr[index] > 127) {
                    line += word;
                    lastWordIndex = index;
                    word = 3;
                } else {
                    // Each glyph takes its table width plus 1 pixel of spacing.
                    word += fontWidth[fontType][cr[index] - imageOffset] + 1;

                    // A first word wider than the whole line is cut at the character that
                    // overflows; longline makes that character start the next line.
                    if (line == 0 && word > width) {
                        line += word;
                        lastWordIndex = index;
                        longline = true;
                        break;
                    }
                }


                index++;
            }
            if (align == 0) {
                x = xpos;
            } else if (align == 1) {
                x = xpos + ((width - line) >> 1);
            } else {
                x = xpos - line;
            }
            // Lines wholly above the clip are measured but not drawn, so text shifted upward still
            // wraps the same way.
            if (ypos >= clipY - size[1]) {
                for (int j = lineStartIndex; j < lastWordIndex; j++) {
                    index = cr[j] - imageOffset;
                    if (cr[j] <= 32 || cr[j] == 160) {
                        x += 5;
                    } else if (cr[j] > 127) {
                        // typographic single quotes are drawn as an apostrophe, where the font has one
                        if (imageOffset <= 39 && (cr[j] == 8217 || cr[j] == 8216 || cr[j] == 8219)) {
                            cr[j] = 39;
                            index = cr[j] - imageOffset;
                            g.clipRect(x, ypos, fontWidth[fontType][index] + 1, size[(fontType << 1) + 1]);
                            g.drawImage(imgFont[fontType], x - ((index >> 4) * size[fontType << 1]), ypos - ((index & 0xf) * size[(fontType << 1) + 1]), Graphics.LEFT | Graphics.TOP);
                            x += fontWidth[fontType][index] + 1;
                        } else {
                            x += 3;
                        }
                    } else {
                        // The clip covers exactly one glyph cell: its width plus 1, by the
                        // 18-pixel height.
                        g.clipRect(x, ypos, fontWidth[fontType][index] + 1, size[(fontType << 1) + 1]);
                        // The sheet holds 16 glyphs per column: index >> 4 picks the column and
                        // index & 0xf the row. For 'R' with fontType 0, index 17 gives column 1,
                        // row 1, so the image is drawn at x - 25, ypos - 18, which places that
                        // cell under the clip.
                        g.drawImage(imgFont[fontType], x - ((index >> 4) * size[fontType << 1]), ypos - ((index & 0xf) * size[(fontType << 1) + 1]), Graphics.LEFT | Graphics.TOP);
                        x += fontWidth[fontType][index] + 1;
                    }
                    // clipRect intersects with the current clip, so the clip must be reset after
                    // every glyph, or the next glyph's cell would be cut away.
                    g.setClip(clipX, clipY, clipW, clipH);
                }
            }
            g.setClip(clipX, clipY, clipW, clipH);
            ypos += size[(fontType << 1) + 1] + 2;
            // The next pass starts at lastWordIndex + 1, skipping the space or newline there;
            // after a cut long word it starts at lastWordIndex itself, the character that did not
            // fit.
            i = lastWordIndex - (longline ? 1 : 0);

            longline = false;

            // Stops once the pen passes the bottom of the clip, leaving the rest of the string
            // unmeasured.
            if (ypos > clipY + clipH) {
                break;
            }
        }
    }

    //============================
    // draws a number string from the digit strip image
    public void drawNumber(String number1, Graphics g, int x, int y, int type, int align) {

        // Draws the digits and colon in number1 from strip imgNumber[type]; characters not in num0
        // are skipped without advancing. align 0 starts at x and moves right, 2 starts with the
        // last character at x and moves left, Graphics.HCENTER centres on x, and any other value
        // draws nothing.
        int index = 0;
        final int clipX = g.getClipX(); //storing old clip
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();

        if (align == 0) {
            for (byte i = 0; i < number1.length(); i++) {
                index = num0.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize[type << 1], numberSize[(type << 1) + 1]);
                    // Cells sit side by side, so shifting left by index times the cell width
                    // brings the wanted cell under the clip; ':' in type 0 shifts by 10 * 13 =
                    // 130.
                    g.drawImage(imgNumber[type], x - (index * numberSize[type << 1]), y, Graphics.LEFT | Graphics.TOP);
                    x += numW[type][index] + 1;
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        } else if (align == 2) {
            for (int i = number1.length() - 1; i >= 0; i--) {
                index = num0.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize[type << 1], numberSize[(type << 1) + 1]);
                    g.drawImage(imgNumber[type], x - (index * numberSize[type << 1]), y, Graphics.LEFT | Graphics.TOP);
                    if (align == 2) {
                        // The pen steps left by the width of the glyph just drawn, so x starts as
                        // the left edge of the rightmost glyph.
                        x -= numW[type][index] + 1;
                    }
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        } else if (align == Graphics.HCENTER) {
            int num_w = 0;
            for (byte i = 0; i < number1.length(); i++) {
                index = num0.indexOf(number1.charAt(i));
                if (index > -1) {
                    num_w += (numW[type][index] + 1);
                }
            }
            // A first pass sums the advances so that drawing can start half the total width left
            // of x; for "12" in type 0, 2 * 14 = 28, so x moves 14 left.
            x -= num_w >> 1;
            for (byte i = 0; i < number1.length(); i++) {
                index = num0.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize[type << 1], numberSize[(type << 1) + 1]);
                    g.drawImage(imgNumber[type], x - (index * numberSize[type << 1]), y, Graphics.LEFT | Graphics.TOP);
                    x += numW[type][index] + 1;
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    //============================
    // draws a target number string from the target digit strip image
    public void drawTarget(String number1, Graphics g, int x, int y, int type, int align) {

        // Lays out text the same way as drawNumber, but with the target strips imgNumber1, the
        // cell sizes numberSize1 and the widths numW1; type 0 cells are 18 by 28, and '1' advances
        // only 13.
        int index = 0;
        final int clipX = g.getClipX(); //storing old clip
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();

        if (align == 0) {
            for (byte i = 0; i < number1.length(); i++) {
                index = num1.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize1[type << 1], numberSize1[(type << 1) + 1]);
                    g.drawImage(imgNumber1[type], x - (index * numberSize1[type << 1]), y, Graphics.LEFT | Graphics.TOP);
                    x += numW1[type][index] + 1;
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        } else if (align == 2) {
            for (int i = number1.length() - 1; i >= 0; i--) {
                index = num1.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize1[type << 1], numberSize1[(type << 1) + 1]);
                    g.drawImage(imgNumber1[type], x - (index * numberSize1[type << 1]), y, Graphics.LEFT | Graphics.TOP);

                    if (align == 2) {
                        x -= numW1[type][index] + 1;
                    }
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        } else if (align == Graphics.HCENTER) {
            int num_w = 0;
            for (byte i = 0; i < number1.length(); i++) {
                index = num1.indexOf(number1.charAt(i));
                if (index > -1) {
                    num_w += (numW1[type][index] + 1);
                }
            }
            x -= num_w >> 1;
            for (byte i = 0; i < number1.length(); i++) {
                index = num1.indexOf(number1.charAt(i));
                if (index > -1) {
                    g.clipRect(x, y, numberSize1[type << 1], numberSize1[(type << 1) + 1]);
                    g.drawImage(imgNumber1[type], x - (index * numberSize1[type << 1]), y, Graphics.LEFT | Graphics.TOP);
                    x += numW1[type][index] + 1;
                }
                g.setClip(clipX, clipY, clipW, clipH);
            }
        }
        g.setClip(clipX, clipY, clipW, clipH);
    }

    /** advance width of each digit and the colon, per number strip */
    private byte[][] numW = {{13, 13, 13, 13, 13, 13, 13, 13, 13, 13, 13},
        {16, 16, 16, 16, 16, 16, 16, 16, 16, 16, 16},
        {13, 9, 12, 12, 13, 12, 12, 13, 13, 13, 6}};

    /** digit cell size in each number image: width, then height */
    public final byte[] numberSize = {13, 16, 16, 16};

    /**
     * Maps characters to cells of the target strips, exactly as num0 does for the digit strips.
     */
    private String num1 = "0123456789:";
    /**
     * Advance widths for drawTarget, one row per type; row 0 gives '1' 12 pixels against 18 for
     * the other digits.
     */
    private byte[][] numW1 = {{18, 12, 18, 18, 18, 18, 18, 18, 18, 18, 18},
        {44, 44, 44, 44, 44, 44, 44, 44, 44, 44, 44},
        {18, 12, 18, 18, 18, 18, 18, 18, 18, 18, 6}};

    /**
     * Target cell width and height for type 0, then for type 1.
     */
    public final byte[] numberSize1 = {18, 28, 16, 16};
    /**
     * Widths for drawString1, indexed like fontWidth by character code minus the image offset.
     */
    public static final byte[][] fontWidth1 = {
        {18, 17, 16, 16, 12, 12, 17, 16, 4, 13, 16, 13, 20, 17, 16, 15, 17, 16, 15, 15,
            16, 16, 24, 16, 16, 25, 25, 25, 25, 25, 25, 25,
        },};

    /**
     * glyph cell size in the second font image: width at even index, height
     * at odd index
     */
    public final byte[] size1 = {25, 18};

    /**
     * Works like drawString but takes glyphs from imgFont1, widths from fontWidth1 and cell size
     * from size1, so the two fonts can differ in look while sharing the same wrapping and
     * alignment rules.
     */
    public void drawString1(String str, Graphics g, int xpos, int ypos, int fontType, int width, int align) {
        char[] cr = str.toCharArray();

        int index = 0;
        int lastWordIndex = 0,  x = 0, line = 0, lineStartIndex, word = 0;
        final int clipX = g.getClipX();
        final int clipY = g.getClipY();
        final int clipW = g.getClipWidth();
        final int clipH = g.getClipHeight();
        int imageOffset = 33;
        if (fontType == 0) {
            imageOffset = 65;
        }
        boolean longline = false;

        for (int i = 0; i < cr.length; i++) {
            line = 0;
            word = 0;
            index = lineStartIndex = i;
            // measure how many characters fit on this line
            while (line + word <= width) {
                if (index == cr.length || cr[index] == '\n') {
                    line += word;
                    lastWordIndex = index;
                    break;
                }

                if ((cr[index] == ' ') || (cr[index] == 160)) {
                    line += word;
                    lastWordIndex = index;
                    word = 1;
                    word += 4;
                } else if (cr[index] <= 32 || cr[index] > 127) {
                    line += word;
                    lastWordIndex = index;
                    word = 3;
                } else {
                    word += fontWidth1[fontType][cr[index] - imageOffset] + 1;

                    if (line == 0 && word > width) {
                        line += word;
                        lastWordIndex = index;
                        longline = true;
                        break;
                    }
                }


                index++;
            }
            if (align == 0) {
                x = xpos;
            } else if (align == 1) {
                x = xpos + ((width - line) >> 1);
            } else {
                x = xpos - line;
            }
            if (ypos >= clipY - size1[1]) {
                for (int j = lineStartIndex; j < lastWordIndex; j++) {
                    index = cr[j] - imageOffset;
                    if (cr[j] <= 32 || cr[j] == 160) {
                        x += 5;
                    } else if (cr[j] > 127) {
                        // typographic single quotes are drawn as an apostrophe, where the font has one
                        if (imageOffset <= 39 && (cr[j] == 8217 || cr[j] == 8216 || cr[j] == 8219)) {
                            cr[j] = 39;
                            index = cr[j] - imageOffset;
                            g.clipRect(x, ypos, fontWidth1[fontType][index] + 1, size1[(fontType << 1) + 1]);
                            g.drawImage(imgFont1[fontType], x - ((index >> 4) * size1[fontType << 1]), ypos - ((index & 0xf) * size1[(fontType << 1) + 1]), Graphics.LEFT | Graphics.TOP);
                            x += fontWidth1[fontType][index] + 1;
                        } else {
                            x += 3;
                        }
                    } else {
                        g.clipRect(x, ypos, fontWidth1[fontType][index] + 1, size1[(fontType << 1) + 1]);
                        g.drawImage(imgFont1[fontType], x - ((index >> 4) * size1[fontType << 1]), ypos - ((index & 0xf) * size1[(fontType << 1) + 1]), Graphics.LEFT | Graphics.TOP);
                        x += fontWidth1[fontType][index] + 1;
                    }
                    g.setClip(clipX, clipY, clipW, clipH);
                }
            }
            g.setClip(clipX, clipY, clipW, clipH);
            ypos += size1[(fontType << 1) + 1] + 2;
            i = lastWordIndex - (longline ? 1 : 0);

            longline = false;

            if (ypos > clipY + clipH) {
                break;
            }
        }
    }
}
