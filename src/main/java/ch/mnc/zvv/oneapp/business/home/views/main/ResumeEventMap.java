/*
 * Lookup from Lifecycle.Event ordinal to case number in which only ON_RESUME maps to 1. Every
 * other event reads 0, which a switch treats as its default.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public abstract class ResumeEventMap {
   public static final int[] $SwitchMap$androidx$lifecycle$x_2;

   static {
      // Sized by the runtime enum, so indexing by any event's ordinal stays within bounds.
      int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
      try {
         map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
      $SwitchMap$androidx$lifecycle$x_2 = map;
   }
}
