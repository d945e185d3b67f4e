/*
 * Captures the width, height and both masks of a ComposeHelpers.Spacer call and repeats that call
 * when invoked. It implements kotlin.jvm Function2 and returns kotlin.Unit.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.compose.util.ComposeHelpers;

import kotlin.Unit;

public final class FloatLambda implements kotlin.jvm.functions.Function2 {
    public final float width;
    public final float height;
    public final int changed;
    public final int defaultFlags;

    public FloatLambda(float width, float height, int changed, int defaultFlags) {
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // Bit 0 is forced on before updateChangedFlags, so a mask of 8 becomes 9; defaultFlags is
        // passed unchanged.
        int changedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        float spacerHeight = this.height;
        int defaults = this.defaultFlags;
        ComposeHelpers.Spacer(this.width, spacerHeight, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
