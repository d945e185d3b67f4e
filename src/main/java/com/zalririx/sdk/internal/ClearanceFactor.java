/*
 * Wraps one float reading as a ClearanceMeasure with a fixed name key; equality, hash and text all
 * come from the value alone.
 */
package com.zalririx.sdk.internal;

public final class ClearanceFactor implements ClearanceMeasure {
   public final float value;

   public ClearanceFactor(float value) {
      this.value = value;
   }

   public static String toDisplayString(float value) {
      return "ClearanceFactor(value=" + value + ")";
   }

   /**
    * Uses Float.compare, so NaN equals NaN and 0.0f differs from -0.0f, which keeps equals
    * consistent with Float.hashCode in hashCode.
    */
   @Override
   public final boolean equals(Object other) {
      float value = this.value;
      if (!(other instanceof ClearanceFactor)) {
         return false;
      }
      return Float.compare(value, ((ClearanceFactor) other).value) == 0;
   }

   /**
    * Constant key, the same for every instance.
    */
   @Override
   public final String getName() {
      return "linacClearanceFactor";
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
