/*
 * Ordinal-indexed table for Lifecycle.Event in which ON_RESUME is case 1 and all other events are
 * 0, letting a switch on the event keep fixed case numbers.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public abstract class ResumeEventMapHolder {
   public static final int[] $SwitchMap$androidx$lifecycle$x_2;

   static {
      // New zero-filled array; only the ON_RESUME slot is set below.
      int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
      try {
         map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
      $SwitchMap$androidx$lifecycle$x_2 = map;
   }
}
