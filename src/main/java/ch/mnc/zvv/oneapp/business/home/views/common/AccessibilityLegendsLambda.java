/*
 * Draws one accessibility legend entry. It calls ContextDrawables.LegendItem with the modifier,
 * text resource, icon resource, enabled flag and flags that were captured when the instance was
 * built.
 */
package ch.mnc.zvv.oneapp.business.home.views.common;

import androidx.compose.ui.Modifier;

import app.input.ContextDrawables;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class AccessibilityLegendsLambda implements Function2 {
   public final Modifier modifier;
   public final int textRes;
   public final int iconRes;
   public final boolean enabled;
   public final int flags;

   /**
    * The changed parameter is accepted but not kept, because invoke builds its own changed mask.
    */
   public AccessibilityLegendsLambda(Modifier modifier, int textRes, int iconRes, boolean enabled, int changed, int flags) {
      this.modifier = modifier;
      this.textRes = textRes;
      this.iconRes = iconRes;
      this.enabled = enabled;
      this.flags = flags;
   }

   @Override
   public final Object invoke(Object composer, Object changed) {
      // The first argument must be the Compose runtime Composer; any other type throws
      // ClassCastException here.
      androidx.compose.runtime.Composer runtimeComposer = (androidx.compose.runtime.Composer) composer;
      // The changed mask comes from updateChangedFlags applied to the constant 1, not from the
      // second invoke argument.
      ContextDrawables.LegendItem(this.modifier, this.textRes, this.iconRes, this.enabled, runtimeComposer, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1), this.flags);
      // Returns Unit.INSTANCE because Function2 must return an object and drawing yields no value.
      return kotlin.Unit.INSTANCE;
   }
}
