/*
 * Wraps one float as a ClearanceMeasure with the fixed key linacCrestFactor; equals, hashCode and
 * toString all come from that value.
 */
package com.zalririx.sdk.internal;

public final class CrestFactor implements ClearanceMeasure {
   public final float value;

   public CrestFactor(float value) {
      this.value = value;
   }

   public static String toDisplayString(float value) {
      return "CrestFactor(value=" + value + ")";
   }

   /**
    * Float.compare treats NaN as equal to itself and 0.0f as unequal to -0.0f, which keeps equals
    * consistent with Float.hashCode.
    */
   @Override
   public final boolean equals(Object other) {
      float value = this.value;
      if (!(other instanceof CrestFactor)) {
         return false;
      }
      return Float.compare(value, ((CrestFactor) other).value) == 0;
   }

   @Override
   public final String getName() {
      return "linacCrestFactor";
   }

   @Override
   public final float getValue() {
      return this.value;
   }

   @Override
   public final int hashCode() {
      return Float.hashCode(this.value);
   }

   @Override
   public final String toString() {
      return toDisplayString(this.value);
   }
}
