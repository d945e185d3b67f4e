/*
 * Function2 taking a Composer and an Integer that re-invokes one of two composables with values
 * stored at construction. The first constructor sets kind 0, which calls AppHelpers.PageCounter
 * with count, flags, index and a Modifier.Companion. The second sets kind 1, which calls
 * OfferUtils.selectionPanel with count, a Function1 callback and index. payload is cast back to
 * the type its constructor took, so it must match kind.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import composables.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import app.offer.OfferUtils;

public final class ActivationComposableWrapper implements Function2 {

    // Selects which composable invoke() restarts.
    public final int kind;

    public final int count;

    public final int flags;

    public final int index;

    public final Object payload;

    /**
     * The changed parameter is not stored; kind 0 later derives its flags from the constant 1
     * instead.
     */
    public ActivationComposableWrapper(final int count, final int flags, final int index, final androidx.compose.ui.Modifier.Companion payload, final int changed) {
        this.kind = 0;
        this.count = count;
        this.flags = flags;
        this.index = index;
        this.payload = payload;
    }

    /**
     * Parameter order differs from the first constructor: the payload comes second here.
     */
    public ActivationComposableWrapper(final int count, final Function1 payload, final int flags, final int index) {
        this.kind = 1;
        this.count = count;
        this.payload = payload;
        this.flags = flags;
        this.index = index;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.runtime.Composer n2 = (androidx.compose.runtime.Composer)o;
                ((Integer)o2).getClass();

                // The Integer argument is only checked, through the cast and getClass(), which
                // throws on null; it is not used to compute the flags passed on.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                int index = this.index;
                androidx.compose.ui.Modifier.Companion p2 = (androidx.compose.ui.Modifier.Companion)this.payload;

                AppHelpers.PageCounter(this.count, this.flags, index, p2, n2, changed);
                return Unit.INSTANCE;
            }
            default: {
                androidx.compose.runtime.Composer n2 = (androidx.compose.runtime.Composer)o;
                ((Integer)o2).getClass();

                // The stored flags get bit 0 set before updateChangedFlags; for example, flags 6
                // becomes 7.
                int n3 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 0x1);
                Function1 callback = (Function1)this.payload;
                int w2 = this.index;

                // Arguments go out in a different order from the fields: index comes last, after
                // the composer and the flags.
                OfferUtils.selectionPanel(this.count, callback, n2,  n3, w2);
                return Unit.INSTANCE;
            }
        }
    }
}
