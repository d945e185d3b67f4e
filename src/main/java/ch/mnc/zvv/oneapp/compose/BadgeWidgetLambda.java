/*
 * Captures two booleans so that a composition can call AppUtils.drawBadgeWidget again with the
 * same values. invoke needs an Integer as its second argument but ignores its value, and it passes
 * s_2.W(1) as the changed mask.
 */
package ch.mnc.zvv.oneapp.compose;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.s_2;

import app.context.AppUtils;

import e5.Unit;

// Restart lambda that recomposes AppUtils.drawBadgeWidget
public final class BadgeWidgetLambda implements r5.Function2 {
    public final boolean first;
    public final boolean second;

    public BadgeWidgetLambda(int changed, boolean first, boolean second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Integer) p1).getClass();
        int changedFlags = s_2.W(1);
        AppUtils.drawBadgeWidget(first, second, composer, changedFlags);
        return Unit.INSTANCE;
    }
}
