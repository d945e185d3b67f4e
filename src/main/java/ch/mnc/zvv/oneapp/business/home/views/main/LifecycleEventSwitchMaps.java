/*
 * Maps each Lifecycle.Event ordinal to a case number: ON_RESUME gives 1, ON_PAUSE gives 2, and
 * every other event gives 0. A switch can then use fixed cases whatever ordinals the enum has at
 * runtime.
 */
package ch.mnc.zvv.oneapp.business.home.views.main;

public abstract class LifecycleEventSwitchMaps {
   public static final int[] $SwitchMap$androidx$lifecycle$x_2;

   static {
      // The size comes from values() at class load, so every runtime ordinal is a valid index.
      int[] map = new int[androidx.lifecycle.Lifecycle.Event.values().length];
      try {
         map[androidx.lifecycle.Lifecycle.Event.ON_RESUME.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
      try {
         map[androidx.lifecycle.Lifecycle.Event.ON_PAUSE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
         // constant missing at runtime
      }
      $SwitchMap$androidx$lifecycle$x_2 = map;
   }
}
