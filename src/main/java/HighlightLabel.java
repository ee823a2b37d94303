/*
 * Adds a kind code, a separate label string and pressed and locked flags to the scrolling label,
 * and paints it as a capped bar or a plain box. The constructor sets x to -1, so both paint
 * methods draw nothing until setX places the label. Bar height and cap width come from the first
 * left-cap image, so those images must be loaded before construction.
 */
import javax.microedition.lcdui.Graphics;

public final class HighlightLabel extends ScrollingLabel {

   private byte kind;
   private String label;
   private boolean pressed = false;
   private boolean locked = false;

   public HighlightLabel(int i)
   {
      super();
      this.kind = -1;
      this.x = -1;
      this.y = -1;
      this.label = null;
      // Empty rather than the parent's default, so no text shows until setDisplayText is called.
      this.text = "";
      height=GameCanvas.categoryLeftImages[0].getHeight();
      capWidth=GameCanvas.categoryLeftImages[0].getWidth();
   }

   public final boolean isPressed()
   {
      return pressed;
   }

   public final boolean isLocked()
   {
      return locked;
   }

   public final byte getKind()
   {
      return kind;
   }

   public final String getLabel()
   {
      return label;
   }

   public final void setPressed(boolean bool)
   {
      this.pressed = bool;
   }

   public final void setLocked(boolean bool)
   {
      this.locked = bool;
   }

   public final void setKind(byte kind)
   {
      this.kind = kind;
   }

   public final void setDisplayText(String text_)
   {
      this.text=text_;
   }

   public final void setLabel(String label)
   {
      this.label = label;
   }

   public final void paintActiveBar(Graphics g)
   {
      if(x==-1)
         return;

      // Index 3 is the normal colour and 4 the pressed one; in the box style these are the red and
      // grey fills.
      this.colorIndex=3;
      if(pressed)
         this.colorIndex=4;
      super.paintCappedBar(g);

   }

   public final void paintActiveBox(Graphics g)
   {
      if(x==-1)
         return;

      this.colorIndex=3;
      if(pressed)
         this.colorIndex=4;
      super.paintPlainBox(g);
   }
}
