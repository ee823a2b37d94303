/*
 * Draws and measures text with two built-in pixel fonts, stored as rectangle lists in one
 * 2824-byte table read from /res/fontlib.bin. A character's position in a fixed character string
 * selects a two-byte index entry in that font's section, which points at its glyph record.
 * drawString fills the record's rectangles in the current Graphics colour, and measureChars walks
 * the same records to total widths. Characters missing from the string fall back to index 0.
 */
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;

public final class FontRenderer
{
  /**
   * Per-font fixed advance: 5 pixels for font 0 and 8 for font 1, plus a one-pixel gap.
   */
  private static byte[] advance = { 5, 8 };
  /**
   * Per-font line height, returned by getSpacing and used as the reference height in the vertical
   * flip branch.
   */
  private static byte[] spacing = { 7, 13 };
  private byte[] fontData = new byte[2824];
  private static short[] rowOffsets;
  private static final Hashtable charIndex;

  static
  {
    byte[] bytes = { 7, 10 };

    // Start of each font's section in fontData: font 0 at 0, font 1 at 1288. Index offsets are
    // relative to these.
    rowOffsets = new short[] { 0, 1288 };

    bytes = "   #$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~!€£éêèÉ\"".getBytes();

    // Maps each one-byte string from the table's bytes to its position.
    charIndex = new Hashtable();

    for (int i = 0; i < bytes.length; ++i)
      charIndex.put(new String(bytes, i, 1), new Integer(i));
  }

  /**
   * Fills fontData with exactly 2824 bytes; readFully throws on a shorter resource, which is
   * printed, and the unread bytes stay zero.
   */
  public FontRenderer()
  {
    DataInputStream dataStream;
    try
    {
      InputStream resourceStream = getClass().getResourceAsStream("/res/fontlib.bin");

      (dataStream = new DataInputStream(resourceStream)).readFully(this.fontData, 0, 2824);
      dataStream.close();
    }
    catch (Exception e)
    {
      System.out.println("Unable to read font library.");
      e.printStackTrace();
    }
  }

  /**
   * With flag 4 set, each glyph counts its width nibble plus one, while spaces and index-0
   * characters count advance plus one. Otherwise every character counts advance plus one, so three
   * characters in font 0 measure 18.
   */
  private int measureChars(char[] chars, int fontIndex, int flags)
  {
    int i = chars.length;
    int j = 0;
    int k = 0;
    if ((flags & 0x4) != 0) {
      for (k = 0; k < i; k++)
      {
        char ch;
        if ((ch = chars[k]) != ' ')
        {
          int l = Math.max(0, "   #$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~!€£éêèÉ\"".indexOf(ch));
          int m = rowOffsets[fontIndex] + l * 2;
          // The record's second byte holds the left trim in its high nibble and the width in its
          // low nibble.
          int n = rowOffsets[fontIndex] + (this.fontData[m] << 7) + this.fontData[(m + 1)];
          if (l != 0)
            j += (this.fontData[(n + 1)] & 0xF) + 1;
          else
            j += 1 + this.advance[fontIndex];
        }
        else
        {
          j += 1 + this.advance[fontIndex];
        }
      }
    }
    else
    {
      j = i * (1 + this.advance[fontIndex]) + j - j;
    }
    return j;
  }

  public final int stringWidth(String text, int fontIndex, int flags)
  {
    return measureChars(text.toCharArray(), fontIndex, 20);
  }

  public final int drawString(Graphics g, String text, int x, int y, int fontIndex, int anchor)
  {
    char[] chars;
    int i = (chars = text.toCharArray()).length;
    // layout flags are fixed; the anchor argument is not used
    int flags = 20;
    // With flags fixed at 20, only bit 4 reaches j, so glyphs draw proportionally with their left
    // trim and neither flip branch runs. Bits 0x20 and 0x40 are clear, so x is not shifted for
    // alignment.
    int j = ((flags & 0x4) != 0) ? 4 : 0;

    if ((flags & 0x20) != 0)
      x -= measureChars(chars, fontIndex, flags) / 2;
    if ((flags & 0x40) != 0)
      x -= measureChars(chars, fontIndex, flags);
    for (int l = 0; l < i; l++) {
      char ch;
      if ((ch = chars[l]) == ' ')
      {
        x += 1 + (this.advance[fontIndex] - 0);
      }
      else
      {
        int m = Math.max(0, "   #$%&'()*+,-./0123456789:;<=>?@ABCDEFGHIJKLMNOPQRSTUVWXYZ[\\]^_`abcdefghijklmnopqrstuvwxyz{|}~!€£éêèÉ\"".indexOf(ch));
        int n = rowOffsets[fontIndex] + m * 2;
        // A zero high index byte is treated as an empty glyph: nothing is drawn and the pen moves
        // one pixel.
        if (this.fontData[n] != 0)
        {
          int i1 = rowOffsets[fontIndex] + (this.fontData[n] << 7) + this.fontData[(n + 1)];
          int i2 = 0;
          int i5;
          if ((j & 0x4) != 0)
          {
            i2 = this.fontData[(i1 + 1)] >> 4 & 0xF;
            i5 = this.fontData[(i1 + 1)] & 0xF;
          }
          else
          {
            i5 = this.advance[fontIndex];
          }
          for (int i3 = 0; i3 < this.fontData[i1]; i3++) {
            int i4;
            int i6 = this.fontData[(i4 = i1 + 2 + i3 * 2)] & 0xF;
            int i7 = this.fontData[(i4 + 1)] & 0xF;
            int i8;
            if ((j & 0x1) != 0)
              i8 = this.advance[fontIndex] - (this.fontData[i4] >> 4 & 0xF) - i6 + x;
            else
              i8 = (this.fontData[i4] >> 4 & 0xF) + x;
            int i9;
            if ((j & 0x2) != 0)
              i9 = this.spacing[fontIndex] - (this.fontData[(i4 + 1)] >> 4 & 0xF) - i7 + y;
            else
              i9 = (this.fontData[(i4 + 1)] >> 4 & 0xF) + y;
            // Each rectangle is shifted left by the glyph's trim, so a trim of 2 and an x offset
            // of 3 draw one pixel right of the pen.
            g.fillRect(i8 - i2, i9, i6, i7);
          }
          // The fallback character at index 0 advances by the font's fixed advance, like a space.
          if (m == 0)
            i5 = this.advance[fontIndex];
          x += 1 + i5;
        }
        else
        {
          x += 1;
        }
      }
    }
    // Returns the pen position after the last character, which is x plus the drawn width.
    return x;
  }

  public static int getSpacing(int fontIndex)
  {
    return spacing[fontIndex];
  }
}
