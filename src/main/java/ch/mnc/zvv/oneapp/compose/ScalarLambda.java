/*
 * Captures two ints and a boolean so that AppUtils.drawStationBadge can be called again with them
 * in the order start, end, enabled. invoke needs an Integer as its second argument but ignores its
 * value, and it passes s_2.W(1) as the changed mask.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s_2;

import app.context.AppUtils;

import e5.Unit;

// Restart lambda that recomposes AppUtils.drawStationBadge
public final class ScalarLambda implements r5.Function2 {
    public final int startIndex;
    public final int endIndex;
    public final boolean enabled;

    public ScalarLambda(int startIndex, int endIndex, int changed, boolean enabled) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = s_2.W(1);
        AppUtils.drawStationBadge(startIndex, endIndex, enabled, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
