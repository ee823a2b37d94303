/*
 * Draws a one-line text label either as a bar built from left, centre and right images or as a
 * filled rectangle, optionally framed by a border that can blink. Text narrower than the middle
 * area is drawn centred; wider text, or any text when scrolling is forced, moves left on each
 * paint call as two copies that leapfrog each other. The scroll positions stay in the instance
 * between calls, so each paint call advances the animation by one step. Images, font, screen size
 * and frame counter are read from GameCanvas statics, and each paint method ends with the clip set
 * to the whole screen.
 */
import javax.microedition.lcdui.Graphics;

public class ScrollingLabel {

   protected int x;
   protected int y;
   protected String text;
   /**
    * Width in pixels of one end-cap image; both paint styles also use it in the starting scroll
    * position.
    */
   protected int capWidth;
   protected int height;
   /**
    * Number of one-pixel centre columns between the caps, and the width of the filled box.
    */
   private int middleWidth;
   private boolean hasBorder;
   private boolean blinking;
   /**
    * Picks the category images in paintCappedBar and the fill colour in paintPlainBox.
    */
   protected int colorIndex = 0;
   private boolean forceScroll;
   /**
    * X positions of the two scrolling text copies; both -1 means scrolling has not started, and
    * the next scrolling paint places them afresh.
    */
   private int scrollX1;
   private int scrollX2;

   /**
    * Leaves height and capWidth at 0, so they must be set before painting, as HighlightLabel's
    * constructor does.
    */
   public ScrollingLabel(){
      this.text="Test text";
      this.hasBorder=false;
      this.scrollX1=-1;
      this.scrollX2=-1;
      this.forceScroll=false;
   }



   public ScrollingLabel(int x){
      this.text="Test Text";
      this.hasBorder=false;
      // Bar height and cap width follow the first left-cap image, so the images must be loaded
      // before this runs.
      this.height=GameCanvas.categoryLeftImages[0].getHeight();
      this.capWidth=GameCanvas.categoryLeftImages[0].getWidth();
      this.scrollX1=-1;
      this.scrollX2=-1;
      this.forceScroll=false;
   }

   public final int getY(){
      return this.y;
   }

   public final void setX(int x){
      this.x=x;
   }

   public final void setY(int y){
      this.y=y;
   }
   public final void setText(String s){
      this.text=s;
   }
   public final void setMiddleWidth(int c){
      this.middleWidth=c;
   }

   public final void setHeight(int h){
      this.height=h;
   }


   public final void setHasBorder(boolean b){
      this.hasBorder=b;
   }

   public final void setBlinking(boolean r)
   {
      this.blinking = r;
   }

   public final void setColorIndex(int c){

      this.colorIndex=c;
   }

   public final void forceScroll(boolean c){

      this.forceScroll=c;
   }


   public final void paintCappedBar(Graphics g){

      int h;

      g.drawImage(GameCanvas.categoryLeftImages[this.colorIndex],this.x,this.y,Graphics.TOP | Graphics.LEFT );
      // The centre image is drawn once per pixel column, so the middle is middleWidth pixels wide
      // whatever the image's own width.
      for(h=0;h<this.middleWidth;h++){
         g.drawImage(GameCanvas.categoryCentreImages[this.colorIndex],this.x+this.capWidth+h,this.y,Graphics.TOP | Graphics.LEFT);
      }
      g.drawImage(GameCanvas.categoryRightImages[this.colorIndex],this.x+this.capWidth+this.middleWidth,this.y,
            Graphics.TOP | Graphics.LEFT);

      ///***Determine if your going to have to Scroll or Draw as Normal
      if(this.text != null){

         try{
            g.setColor(255,255,255);
            // Clipping to the middle area keeps scrolling text from spilling over the caps.
            g.setClip(this.x+this.capWidth, this.y, this.middleWidth, this.height);
            int width = GameCanvas.font.stringWidth(this.text,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);

            // Vertical offset centres one line of the font's spacing in the bar; height 20 and
            // spacing 12 give 4.
            int centreFix = (this.height - FontRenderer.getSpacing(GameCanvas.defaultFontSize))/2;
            if(ScreenConfig.isMega)
               centreFix += 1;
            if(width < this.middleWidth && !this.forceScroll){

               // Centres on the whole bar, caps included: capWidth 8, middleWidth 60 and text
               // width 40 give hGap 76 and offset x+18.
               int hGap = (capWidth<<1) + this.middleWidth;
               int offSet = this.x + (hGap - width)/2;
               GameCanvas.font.drawString(g, this.text, offSet, this.y + centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);
            }
            else{
               //Scroll scroll scroll

               if(this.scrollX1==-1 && this.scrollX2==-1){
                  // First scrolling paint puts copy one at the bar's middle and copy two one text
                  // width plus marginX to its right; x 0, capWidth 8, middleWidth 60, width 100
                  // and marginX 4 give 38 and 142.
                  this.scrollX1 = this.x+capWidth+this.middleWidth/2;
                  this.scrollX2 = this.x+capWidth+this.middleWidth/2+width+ScreenConfig.marginX;

               }
               else{
                  // Each later paint moves both copies left by cursorThickness pixels.
                  this.scrollX1-=ScreenConfig.cursorThickness;
                  this.scrollX2-=ScreenConfig.cursorThickness;
               }

               // Once a copy reaches x - width + marginX (-96 in the example) it jumps to width +
               // marginX past the other copy, so the two keep alternating.
               if(this.scrollX1 <= this.x - width+ScreenConfig.marginX)
                  this.scrollX1=this.scrollX2+width+ScreenConfig.marginX;
               if(this.scrollX2 <= this.x - width+ScreenConfig.marginX)
                  this.scrollX2=this.scrollX1+width+ScreenConfig.marginX;
               GameCanvas.font.drawString(g, this.text, this.scrollX1,this.y+centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);
               GameCanvas.font.drawString(g, this.text, this.scrollX2,this.y+centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);

            }

         }
         catch(Exception e)
         {
            // A drawing failure is only logged; painting goes on with the border and the clip
            // reset.
            GameCanvas.logMessage("Exception drawing String: "+this.text);
            GameCanvas.logMessage("Error is: "+e);

         }

      }
      // Widen the clip to the whole bar, caps included, at the first cap image's height, so the
      // border is cut to the bar's outline.
      g.setClip(this.x, this.y, this.middleWidth+(capWidth<<1), GameCanvas.categoryLeftImages[0].getHeight());
      if(hasBorder)
      {
         int draw = 1;
         if (blinking)
         {
            draw = 0;
            // When blinking, the border is hidden only on frames whose counter is a multiple of
            // 15, one frame in 15.
            if (GameCanvas.frameCounter % 15 != 0)
            {
               draw = 1;
            }
         }
         if (draw == 1)
         {
            int scrollX = this.x;
            int scrollY = this.y;

            g.drawImage(GameCanvas.bracketLeftImage, scrollX , scrollY ,Graphics.TOP | Graphics.LEFT);
            for(h=0;h<this.middleWidth;h++){
               // The bracket centre is drawn per pixel column along the top and again 4 pixels
               // above the bar's bottom.
               g.drawImage(GameCanvas.bracketCentreImage,scrollX+h+GameCanvas.bracketLeftImage.getWidth(),scrollY,Graphics.TOP | Graphics.LEFT);
               g.drawImage(GameCanvas.bracketCentreImage,scrollX+h+GameCanvas.bracketLeftImage.getWidth(),scrollY+GameCanvas.categoryLeftImages[0].getHeight()-4,Graphics.TOP | Graphics.LEFT);
            }
            g.drawImage(GameCanvas.bracketRightImage, scrollX + this.middleWidth+GameCanvas.bracketLeftImage.getWidth(), scrollY ,Graphics.TOP | Graphics.LEFT);
         }
      }

      // Restore the full-screen clip so later drawing by other code is not cut to this bar.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public final void paintPlainBox(Graphics g){

      // Calculate Fore colour and back colour

      if (colorIndex == 1) g.setColor(51,102,153);
      if (colorIndex == 2) g.setColor(0,200,0);
      if(colorIndex == 3) g.setColor(200,0,0);
      if(colorIndex == 4) g.setColor(100,98,100);
      // Only indices 1 to 4 set a colour; with any other index the box is filled with whatever
      // colour the Graphics object already holds.
      g.fillRect(this.x, this.y, this.middleWidth, this.height );


      //***Determine if your going to have to Scroll or Draw as Normal
      if(this.text != null){

         try{
            g.setColor(255,255,255);
            // The text clip starts 2 pixels inside the left edge and ends at the box's right edge.
            g.setClip(this.x+2, this.y, this.middleWidth-2, this.height);
            int width = GameCanvas.font.stringWidth(this.text,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);

            // Same centring as the bar, plus one pixel.
            int centreFix = (this.height - FontRenderer.getSpacing(GameCanvas.defaultFontSize))/2 +1;


            if(width < this.middleWidth && !this.forceScroll){

               // Centres within middleWidth alone, since the box has no caps; width 40 in 60 gives
               // x+10.
               int hGap = this.middleWidth;
               int offSet = this.x + (hGap - width)/2;
               GameCanvas.font.drawString(g, this.text, offSet, this.y + centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);
            }
            else{
               //Scroll scroll scroll

               if(this.scrollX1==-1 && this.scrollX2==-1){
                  // Start positions are computed exactly as in paintCappedBar, capWidth included.
                  this.scrollX1 = this.x+capWidth+this.middleWidth/2;
                  this.scrollX2 = this.x+capWidth+this.middleWidth/2+width+ScreenConfig.marginX;

               }
               else{
                  this.scrollX1-=ScreenConfig.cursorThickness;
                  this.scrollX2-=ScreenConfig.cursorThickness;
               }

               if(this.scrollX1 <= this.x - width+ScreenConfig.marginX)
                  this.scrollX1=this.scrollX2+width+ScreenConfig.marginX;
               if(this.scrollX2 <= this.x - width+ScreenConfig.marginX)
                  this.scrollX2=this.scrollX1+width+ScreenConfig.marginX;
               GameCanvas.font.drawString(g, this.text, this.scrollX1,this.y+centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);
               GameCanvas.font.drawString(g, this.text, this.scrollX2,this.y+centreFix,GameCanvas.defaultFontSize,Graphics.TOP | Graphics.LEFT);
            }
         }
         catch(Exception e)
         {
            GameCanvas.logMessage("Exception drawing String: "+this.text);
            GameCanvas.logMessage("Error is: "+e);

         }


      }
      // The clip is reset before the border so the outline is not cut by the text clip.
      g.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
      if(this.hasBorder){
         int draw = 1;
         if (blinking)
         {
            draw = 0;
            if (GameCanvas.frameCounter % 15 != 0)
            {
               draw =1;
            }
         }
         if (draw == 1)
         {
            g.setColor(255,255,255);
            // drawRect covers middleWidth+1 by height+1 pixels, so the outline lies on and just
            // past the fill's right and bottom edges.
            g.drawRect(this.x, this.y, this.middleWidth, this.height);
         }
      }
   }




}
