/*
 * Loads bitmap fonts from /res resources and draws, measures and word-wraps strings with them.
 * Per-font data lives in static arrays indexed by font slot, which the constructor allocates.
 * loadFont fills slot 0 from a .bin rectangle table, and readMetrics adds a .bmf glyph list.
 * drawText and wrapText then work on slot 0, both using measureText's width rule, and drawText
 * calls measureText to align. Every method swallows exceptions, so a failed load leaves null slots
 * and later calls end early instead of throwing.
 */
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFontLoader
{
  /**
   * Scratch array that wrapText replaces on each call, sized one past the text length.
   */
  private static String[] wrapBuffer;
  /**
   * Like the arrays below, holds one entry per font slot; all are static, so constructing another
   * loader replaces every font for all instances.
   */
  private static Image[] images;
  /**
   * Raw .bin bytes per slot: two bytes per glyph index giving the offset of its rectangle list,
   * then the lists themselves (see drawText).
   */
  private static byte[][] glyphRects;
  private static String[] glyphChars;
  private static byte[][] glyphAdvances;
  /**
   * Start of each glyph in the strip image, the running sum of earlier advances.
   */
  private static short[][] glyphOffsets;
  private static byte[] letterSpacing;
  private static byte[] spaceWidth;
  private static byte[] glyphHeight;
  /**
   * Width in pixels of one image row for render mode 0, used to fold a strip offset into a column
   * and a row.
   */
  private static short[] glyphsPerRow;
  /**
   * 0 draws glyphs from an image, 1 draws them as filled rectangles from glyphRects; other values
   * draw nothing.
   */
  private static byte[] renderMode;

  /**
   * Allocates every per-slot array for count fonts; a negative count throws, the exception is
   * caught, and the arrays not yet reached keep their old values.
   */
  public BitmapFontLoader(int count)
  {
    try
    {
      images = new Image[count];
      glyphRects = new byte[count][];
      glyphChars = new String[count];
      glyphAdvances = new byte[count][];
      glyphOffsets = new short[count][];
      letterSpacing = new byte[count];
      spaceWidth = new byte[count];
      glyphHeight = new byte[count];
      glyphsPerRow = new short[count];
      renderMode = new byte[count];
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Reads /res/<name>.bin into slot 0, sets fixed metrics there (spacing 1, space 5, height 11, 56
   * per row, rectangle mode), then loads the .bmf glyph list into the same slot. Must run after
   * the constructor, or the array writes throw and are swallowed.
   */
  public final void loadFont(int index, String name, byte spacingValue, byte spaceValue, byte heightValue, short rowValue, byte modeValue)
  {
    try
    {
      this.glyphRects[0] = readResource("/res/" + name + ".bin");
      System.out.print(" -- ADDING FONT --");
      this.letterSpacing[0] = 1;
      this.spaceWidth[0] = 5;
      this.glyphHeight[0] = 11;
      this.glyphsPerRow[0] = 56;
      this.renderMode[0] = 1;
      readMetrics(0, name);
      System.out.print(" -- ADDING FONT --");
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Reads a modified-UTF-8 string of the font's characters, then one signed advance byte per
   * character. glyphOffsets is built as a running sum, so advances 3, 4, 5 give offsets 0, 3, 7.
   */
  private void readMetrics(int index, String name)
  {
    try
    {
      InputStream resourceStream = getClass().getResourceAsStream("/res/" + name + ".bmf");
      DataInputStream dataStream = new DataInputStream(resourceStream);
      this.glyphChars[index] = dataStream.readUTF();
      int j = this.glyphChars[index].length();
      this.glyphAdvances[index] = new byte[j];
      this.glyphOffsets[index] = new short[j];
      short offset = 0;
      for (int i = 0; i < j; i++) {
        this.glyphAdvances[index][i] = dataStream.readByte();
        this.glyphOffsets[index][i] = offset;
        offset += this.glyphAdvances[index][i];
      }
      try
      {
        dataStream.close();
      }
      catch (IOException ignored)
      {
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Advances x by each glyph's width plus letterSpacing; spaces add spaceWidth only, and
   * characters absent from the font are skipped without moving x. Align 1 centres the text within
   * width, so width 100 and text 30 wide shift x by 35. Align 8 makes x the right edge.
   */
  public final void drawText(Graphics g, String text, int x, int y, int width, int align, int flags)
  {
    try
    {
      if ((align == 1) || (align == 8))
      {
        int i = measureText(text, 0);
        if (align == 1)
          x += width / 2 - i / 2;
        else if (align == 8)
          x -= i;
      }
      int j;
      int k;
      for (int m = 0; m < text.length(); m++) {
        char c = text.charAt(m);
        if (this.renderMode[0] == 0)
        {
          if (isSpace(c))
          {
            x += 0 + this.spaceWidth[0];
          }
          else if ((j = this.glyphChars[0].indexOf(c)) >= 0)
          {
            // The strip offset is folded into rows of glyphsPerRow pixels: offset 60 with 56 per
            // row reads from x 4, y 11. Anchor 20 is TOP|LEFT.
            g.drawRegion(images[0], this.glyphOffsets[0][j] % this.glyphsPerRow[0], 0 + this.glyphOffsets[0][j] / this.glyphsPerRow[0] * this.glyphHeight[0], this.glyphAdvances[0][j], this.glyphHeight[0], 0, x, y, 20);
            x += 0 + this.glyphAdvances[0][j] + this.letterSpacing[0];
          }
        }
        else if (this.renderMode[0] == 1)
        {
          if (isSpace(c))
          {
            x += 0 + this.spaceWidth[0];
          }
          else if ((j = this.glyphChars[0].indexOf(c)) >= 0)
          {
            k = j * 2;
            // Two index bytes per glyph give the list start as high<<7 plus low, so bytes 1 and 4
            // point at 132; the byte there is the rectangle count.
            int n = (this.glyphRects[0][k] << 7) + this.glyphRects[0][(k + 1)];
            for (int i1 = 0; i1 < this.glyphRects[0][n]; i1++) {
              int i2;
              // Each rectangle is two bytes starting at n+2. The high nibbles are the x and y
              // offsets from the pen and the low nibbles the width and height, so each is 0 to 15
              // pixels.
              int i3 = this.glyphRects[0][(i2 = n + 2 + i1 * 2)] & 0xF;
              int i6 = this.glyphRects[0][(i2 + 1)] & 0xF;
              int i4 = x + (this.glyphRects[0][i2] >> 4 & 0xF);
              int i5 = y + (this.glyphRects[0][(i2 + 1)] >> 4 & 0xF);
              g.fillRect(i4, i5, i3, i6);
            }
            x += 0 + this.glyphAdvances[0][j] + this.letterSpacing[0];
          }
        }
      }
    }
    catch (Exception e)
    {
    }
  }

  /**
   * Sums advance plus letterSpacing for each known glyph and spaceWidth for each space, then
   * removes the trailing spacing: advances 4 and 5 with spacing 1 give 10. An empty string yields
   * minus the spacing.
   */
  public final int measureText(String text, int fontIndex)
  {
    int i = 0;
    int k;
    try
    {
      for (int j = 0; j < text.length(); j++) {
        char c;
        if (isSpace(c = text.charAt(j)))
          i += this.spaceWidth[fontIndex];
        else if ((k = this.glyphChars[fontIndex].indexOf(c)) >= 0)
          i += this.glyphAdvances[fontIndex][k] + this.letterSpacing[fontIndex];
      }
      i -= this.letterSpacing[fontIndex];
    }
    catch (Exception e)
    {
    }
    return i;
  }

  /**
   * Splits at spaces and newlines: i is the last break seen, j the current line start and k the
   * line count. When the text from j to a break reaches maxWidth, the line ends at the previous
   * break. For "aa bb cc" where any two words are too wide, the space at 5 emits "aa", the end
   * emits "bb", then "cc" follows. Null or empty text, or any exception, returns null.
   */
  public final String[] wrapText(String text, int maxWidth, int height, int flags)
  {
    String[] lines = null;
    try
    {
      if ((text == null) || (text.equals("")))
        return null;
      int i = 0;
      int j = 0;
      int k = 0;
      wrapBuffer = new String[text.length() + 1];
      for (int m = 0; m < text.length(); m++)
        if ((text.charAt(m) == ' ') || (text.charAt(m) == '\n'))
        {
          // A newline always ends the line. If the text up to it is too wide, the line is first
          // split at the previous break.
          if (text.charAt(m) == '\n')
          {
            if (measureText(text.substring(j, m), 0) >= maxWidth)
            {
              wrapBuffer[(k++)] = text.substring(j, i);
              j = i + 1;
            }
            wrapBuffer[(k++)] = text.substring(j, m);
            j = m + 1;
          }
          else if (measureText(text.substring(j, m), 0) >= maxWidth)
          {
            wrapBuffer[(k++)] = text.substring(j, i);
            j = i + 1;
          }
          i = m;
        }
      // The tail after the last break gets the same overflow check before it becomes the final
      // line.
      if (measureText(text.substring(j), 0) >= maxWidth)
      {
        wrapBuffer[(k++)] = text.substring(j, i);
        j = i + 1;
      }
      wrapBuffer[(k++)] = text.substring(j);
      lines = new String[k];
      System.arraycopy(wrapBuffer, 0, lines, 0, lines.length);
    }
    catch (Exception e)
    {
    }
    return lines;
  }

  /**
   * Returns slot 0's glyph height whatever fontIndex is passed.
   */
  public static int getLineHeight(int fontIndex)
  {
    return glyphHeight[0];
  }

  /**
   * The ASCII space and the no-break space (160) both count as spaces.
   */
  private static boolean isSpace(char ch)
  {
    if ((ch == ' ') || (ch == 160))
      return true;
    return false;
  }

  /**
   * Copies the whole resource through a 256-byte buffer. A missing resource makes
   * getResourceAsStream return null, and the resulting exception leaves the result null.
   */
  private byte[] readResource(String path)
  {
    byte[] data = null;
    try
    {
      int j;
      InputStream resourceStream = getClass().getResourceAsStream(path);

      ByteArrayOutputStream output = new ByteArrayOutputStream();
      byte[] buffer = new byte[256];

      while ((j = resourceStream.read(buffer)) > 0) {
        output.write(buffer, 0, j);
      }
      resourceStream.close();
      data = output.toByteArray();
    }
    catch (Exception e)
    {
    }
    return data;
  }
}
