/*
 * Composable body that draws a card container at Dimens.cardElevation. The card's content is a
 * MulticardSummaryContent built from the stored multicard id, zone count, context and label. Each
 * call either returns early after the composer's Q() or builds that content anew.
 */
package ch.mnc.zvv.oneapp.business.multicards;

import android.content.Context;

import app.input.ContextDrawables;

import theme.Dimens;

public final class MulticardDetailContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final long multicardId;
    public final int zoneCount;
    public final Context context;
    public final String label;

    public MulticardDetailContent(long multicardId, int zoneCount, Context context, String label) {
        super();
        this.multicardId = multicardId;
        this.zoneCount = zoneCount;
        this.context = context;
        this.label = label;
    }

    @Override
    public final Object invoke(Object composerObject, Object changed) {
        androidx.compose.runtime.n_2 composer;
        androidx.compose.runtime.r_2 composerImpl;
        composer = (androidx.compose.runtime.n_2) composerObject;
        // The early exit applies only when changed & 3 equals 2 and D() returns true. For example,
        // changed 6 gives 6 & 3 = 2 and goes on to ask D(), while changed 7 gives 3 and always
        // draws.
        if ((3 & (((Number) changed).intValue())) == 2
                && (composerImpl = (androidx.compose.runtime.r_2) composer).D()) {
            composerImpl.Q();
            return kotlin.Unit.INSTANCE;
        }
        float f = Dimens.cardElevation;
        ContextDrawables.CardContainer(null, 0L, null, 0.0F, 0.0F, f, null,
                androidx.compose.runtime.internal.j_2.b(composer, -146608193,
                        new MulticardSummaryContent(this.multicardId, this.zoneCount, this.context, this.label)),
                composer, 12779520, 95);
        return kotlin.Unit.INSTANCE;
    }
}
