/*
 * Captures a modifier, an alpha float, two long colors and both masks so that
 * ResultUtils.drawShape can be replayed with the same arguments in that order. invoke needs an
 * Integer as its second argument but ignores its value, and it adds the composer and the two
 * masks.
 */
package ch.mnc.zvv.oneapp.compose.components;

import androidx.compose.runtime.Composer;

import app.context.ResultUtils;

import e5.Unit;

public final class ShapeLambda implements r5.Function2 {
    public final androidx.compose.ui.s_2 modifier;
    public final float alpha;
    public final long color;
    public final long background;
    public final int changed;
    public final int defaultFlags;

    public ShapeLambda(androidx.compose.ui.s_2 modifier, float alpha, long color, long background, int changed, int defaultFlags) {
        this.modifier = modifier;
        this.alpha = alpha;
        this.color = color;
        this.background = background;
        this.changed = changed;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        // The stored changed mask gets its low bit set before s_2.W, so 2 becomes 3; defaultFlags
        // is forwarded unchanged.
        int changedFlags = androidx.compose.runtime.s_2.W(this.changed | 1);
        long backgroundColor = this.background;
        int defaults = this.defaultFlags;
        ResultUtils.drawShape(this.modifier, this.alpha, this.color, backgroundColor, composer, changedFlags, defaults);
        return Unit.INSTANCE;
    }
}
