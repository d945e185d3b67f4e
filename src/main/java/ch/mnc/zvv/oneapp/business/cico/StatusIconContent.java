/*
 * Composes a status icon whose tint depends on the highlighted flag given at construction. Invoked
 * with a composer and a changed value, it either takes the skip path or builds a painter, a
 * content description string and a tint and passes them to j2_2.a.
 */
package ch.mnc.zvv.oneapp.business.cico;

import app.offer.OfferUtils;
import lambdas.IntentHelper;

public final class StatusIconContent
        implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean highlighted;

    public StatusIconContent(boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.n_2 typedComposer = (androidx.compose.runtime.n_2) composer;
        androidx.compose.runtime.r_2 skipComposer;
        // Nothing changed and the composer allows skipping: reuse the previous output.
        if ((((Number) changed).intValue() & 3) == 2 &&
                (skipComposer = (androidx.compose.runtime.r_2) typedComposer).D()) {
            skipComposer.Q();
        } else {
            androidx.compose.ui.graphics.painter.d_2 painter =
                    androidx.work.impl.s_2.G(typedComposer, 2131231484);
            String contentDescription = IntentHelper.getString(typedComposer, 2131953456);
            long tint;
            androidx.compose.runtime.r_2 groupComposer;
            // Both branches call X with their own key and otherwise differ only in the color
            // resource read; they meet at the same s(false) call below.
            if (highlighted) {
                groupComposer = (androidx.compose.runtime.r_2) typedComposer;
                groupComposer.X(1538467);
                tint = OfferUtils.colorResource(groupComposer, 2131099856);
            } else {
                groupComposer = (androidx.compose.runtime.r_2) typedComposer;
                groupComposer.X(1539719);
                tint = OfferUtils.colorResource(groupComposer, 2131100526);
            }
            groupComposer.s(false);
            androidx.compose.material3.j2_2.a(painter, contentDescription, null, tint, typedComposer, 0, 4);
        }
        return kotlin.Unit.INSTANCE;
    }
}
