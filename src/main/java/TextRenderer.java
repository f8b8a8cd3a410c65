/*
 * Draws a string in a bitmap font, centred on a given x, by cutting each glyph out of a strip
 * image with a clip. loadFontImages sets the spacing and height metrics and stores one strip in
 * fontImage; it must run before drawText, because those metrics stay zero until then. drawText
 * first measures the upper-cased string from the width table. It then walks the string again,
 * clipping to each glyph's cell and drawing the whole image shifted left by that glyph's offset.
 * Letters come from the top row of the strip, and digits and punctuation come from a row eight
 * pixels lower.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TextRenderer {
    /**
     * Advance in pixels for any character with no glyph, such as a space; only loadFontImages sets
     * it.
     */
    private static int spaceWidth;
    /**
     * Height of every glyph cell; drawText uses it as the clip height.
     */
    private static int fontHeight;
    /**
     * Gap added after each drawn glyph and counted between glyphs when centring.
     */
    private static int letterSpacing;
    /**
     * Strip loaded from greencaps1.png; drawText draws from its image parameter, not from this
     * field.
     */
    public static Image fontImage;
    // Widths: A-Z at 0-25, digits at 26-35, punctuation at 36-50
    private static int[] glyphWidths = {6, 6, 6, 6, 6, 6, 6, 6, 5, 3, 5, 5, 7, 5, 6, 6, 6, 6, 6, 5, 6, 6, 7, 7, 7, 7,
            5, 1, 5, 5, 5, 5, 5, 5, 5, 5, 1, 1, 2, 6, 3, 4, 2, 2, 1, 6, 1, 7, 4, 1, 5};
    // Horizontal source offsets in the font image, same order as glyphWidths
    private static int[] glyphOffsets = {0, 6, 12, 18, 24, 30, 36, 42, 48, 53, 56, 61, 66, 73, 78, 84, 90, 96, 102, 108,
            113, 119, 125, 132, 139, 146, 0, 5, 6, 11, 16, 21, 26, 31, 36, 41, 46, 47, 48, 50, 56, 59, 63, 65, 67, 68,
            74, 76, 83, 87, 88};

    static {
        // Number widths
        int[] numberWidths = {
            12, 12, 12, 12, 12,
            12, 12, 12, 12, 12
        };

        // Number offsets
        int[] numberOffsets = {
            0, 12, 24, 36, 48,
            60, 72, 84, 96, 108
        };
    }

    /**
     * The metrics are set before the try, so they are valid even if an image fails to load.
     */
    static void loadFontImages() {
        spaceWidth = 6;
        fontHeight = 7;
        letterSpacing = 1;

        // Only the fourth image is kept. An exception from any load skips the loads after it, so
        // if an earlier one fails, fontImage keeps its previous value, which is null on the first
        // call.
        try {
            Image.createImage("/text/pinkcaps.png");
            Image.createImage("/text/greencaps.png");
            Image.createImage("/text/nos_sprite.png");
            fontImage = Image.createImage("/text/greencaps1.png");
            Image.createImage("/text/gametext.png");
        } catch (Exception exception) {
            System.out.println("Exception while loading font images...");
        }
    }

    /**
     * Centres text on centerX with its top at y, drawing glyphs from image.
     */
    static void drawText(Graphics g, String text, int centerX, int y, int width, int height, Image image) {
        try {

            // The first pass sums glyph widths with the same character mapping as the drawing
            // pass, so the centring matches what is drawn.
            int lettersWidth = 0;
            // Upper-casing lets lowercase letters reuse the capital glyphs.
            String targetString = text.toUpperCase();

            for (int i = 0; i < targetString.length(); i++) {
                char currentChar;
                int symbol;
                if ((currentChar = targetString.charAt(i)) >= 'A' && currentChar <= 'Z') {
                    lettersWidth += glyphWidths[currentChar - 65];
                } else if (currentChar > 47 && currentChar < 58) {
                    // Digits map past the 26 letters: '0' (48) minus 22 gives 26, and '5' gives
                    // 31.
                    lettersWidth += glyphWidths[currentChar - 22];
                } else if ((symbol = ".,;&-/()!\u00ae'@?:$".indexOf(currentChar)) >= 0) {
                    // The position in this string plus 36 selects the punctuation entry, so the
                    // order must match the table and the drawing branches; for example, '-' at
                    // position 4 gives index 40.
                    lettersWidth += glyphWidths[36 + symbol];
                } else {
                    // Any other character, including a space, advances only by spaceWidth.
                    lettersWidth += spaceWidth;
                }
            }

            // Spacing counts only the gaps between glyphs. For "HI", widths 6 and 5 plus one gap
            // of 1 give 12, so x starts at centerX minus 6. An empty string gives -1, which halves
            // to 0, and nothing is drawn.
            int textWidth = lettersWidth + (targetString.length() - 1) * letterSpacing;
            int x = centerX - textWidth / 2;

            int letterHeight = fontHeight;

            for (int i = 0; i < targetString.length(); i++) {
                int glyphIndex;
                char currentChar;

                if ((currentChar = targetString.charAt(i)) >= 'A' && currentChar <= 'Z') {
                    // Letters A-Z
                    glyphIndex = currentChar - 65;
                    // The clip limits drawing to this glyph's cell, and shifting the image left by
                    // the glyph's offset puts that glyph's column at x.
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    // Letters catch their own exceptions, so a failure on one is logged, the pen
                    // still advances, and the rest of the string is drawn.
                    try {
                        g.drawImage(image, x - glyphOffsets[glyphIndex], y, Graphics.LEFT | Graphics.TOP);
                    } catch (Exception exception) {
                        System.out.println("65-90 " + exception);
                    }
                    x += glyphWidths[glyphIndex] + letterSpacing;
                    continue;

                }
                // Digits 0-9
                else if (currentChar > 47 && currentChar < 58) {
                    glyphIndex = currentChar - 22; // Adjusted index for digits
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    try {
                        // Drawing 8 pixels higher brings the second row of the strip into the
                        // clip; offsets on that row restart at 0 for '0'.
                        g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    } catch (Exception exception) {
                        System.out.println("12" + exception);
                    }
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '.') {
                    // The punctuation branches use the measuring pass's indexes and the second-row
                    // shift, but they have no inner catch, so an exception here ends the whole
                    // string at the outer catch.
                    glyphIndex = 36;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == ',') {
                    glyphIndex = 37;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == ';') {
                    glyphIndex = 38;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '&') {
                    glyphIndex = 39;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '-') {
                    glyphIndex = 40;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '/') {
                    glyphIndex = 41;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '(') {
                    glyphIndex = 42;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == ')') {
                    glyphIndex = 43;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '!') {
                    glyphIndex = 44;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '\u00ae') { // '®' symbol
                    glyphIndex = 45;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '\'') {// ''' apostrophe
                    glyphIndex = 46;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '@') {
                    glyphIndex = 47;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '?') {
                    glyphIndex = 48;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == ':') {
                    glyphIndex = 49;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else if (currentChar == '$') {
                    glyphIndex = 50;
                    g.setClip(x, y, glyphWidths[glyphIndex], letterHeight);
                    g.drawImage(image, x - glyphOffsets[glyphIndex], y - 8, Graphics.LEFT | Graphics.TOP);
                    x += glyphWidths[glyphIndex] + letterSpacing;
                } else {
                    // Unmapped characters leave a gap of spaceWidth plus spacing, which matches
                    // the first pass.
                    x += spaceWidth + letterSpacing;
                }
            }

        } catch (Exception exception) {
            // A null text lands here, and any glyphs already drawn stay on screen.
            System.out.println("1" + exception);
        }
        // The clip is set to a fixed 640 by 360 area, not restored to the caller's clip, so a
        // caller that needs its own clip must set it again.
        g.setClip(0, 0, 640, 360);
        return;
    }
}
