/*
 * Steps and draws a bounded integer setting. increment and decrement change value only while
 * enabled, and wrap around the minValue..maxValue range. paint draws a filled box with the
 * formatted value and its suffix right-aligned, plus arrow images above and below when enabled.
 * paint also recomputes rowHeight from the current font, so top and rowHeight describe the box
 * only after a paint.
 */
import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class NumberSpinner {
   private int left;
   int top;
   private int width;
   int rowHeight;
   int value;
   private int minValue;
   private int maxValue;
   private char suffix;
   boolean enabled = false;

   NumberSpinner(int left, int top, int width, int height, int spacing, int value, char suffix, int maxValue, int minValue, boolean enabled) {
      this.left = left;
      this.top = top;
      this.width = width;
      this.rowHeight = 30;
      this.value = value;
      this.suffix = suffix;
      this.maxValue = maxValue;
      this.minValue = minValue;
      this.enabled = enabled;
   }

   /**
    * Wraps past the top: with maxValue 59 and minValue 0, value 59 becomes 60, which exceeds 59,
    * so it resets to 0.
    */
   public final void increment() {
      if(this.enabled) {
         ++this.value;
         if(this.value > this.maxValue) {
            this.value = this.minValue;
         }

      }
   }

   public final void decrement() {
      if(this.enabled) {
         --this.value;
         if(this.value < this.minValue) {
            this.value = this.maxValue;
         }

      }
   }

   public final void paint(Graphics graphics) {
      // Height follows the width of "W" in the current font plus 5, replacing the fixed 30 set by
      // the constructor.
      this.rowHeight = graphics.getFont().stringWidth("W") + 5;
      if(this.enabled) {
         graphics.setColor(255, 255, 255);
      } else {
         graphics.setColor(179, 179, 179);
      }

      graphics.fillRect(this.left, this.top, this.width, this.rowHeight);
      graphics.setColor(0);
      String number;
      // A negative minimum means signed display: 3 shows as "+3", 0 as "0" and -2 as "-2".
      // Otherwise values under 10 get a leading zero, so 7 shows as "07".
      if(this.minValue < 0) {
         if(this.value > 0) {
            number = "+" + this.value;
         } else {
            number = "" + this.value;
         }
      } else if(this.value < 10) {
         number = "0" + this.value;
      } else {
         number = "" + this.value;
      }

      String text = number + this.suffix;
      graphics.drawString(text, this.left + this.width - 1, this.top, Graphics.RIGHT | Graphics.TOP);
      if(this.enabled) {
         try {
            // Both images are loaded on every paint; if loading fails the arrows are skipped,
            // while the box and text still show.
            graphics.drawImage(Image.createImage("/cima.png"), this.left + this.width / 2, this.top - 1, Graphics.HCENTER | Graphics.BOTTOM);
            graphics.drawImage(Image.createImage("/baixo.png"), this.left + this.width / 2, this.top + this.rowHeight + 2, Graphics.HCENTER | Graphics.TOP);
         } catch (IOException e) {
            ;
         }
      }

   }
}
