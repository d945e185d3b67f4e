package com.zalririx.sdk.internal;

// Maps StateKind ordinals to switch case labels.
public abstract class SwitchMapHolder {
   public static final int[] $SwitchMap$com$zalririx$sdk$internal$StateKind;

   static {
      // The array has one slot per StateKind constant. Slot 0 holds 1 and every other slot keeps
      // the default 0, so only ordinal 0 maps to a nonzero label.
      int[] mapping = new int[StateKind.values().length];
      try {
         mapping[0] = 1;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$com$zalririx$sdk$internal$StateKind = mapping;
   }
}
