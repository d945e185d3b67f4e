/*
 * Function2 taking a Composer and an Integer that draws AppHelpers.VerticalSpacer with the size
 * fixed at construction.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

import composables.AppHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ActivationFooterLambda implements Function2 {
    public final float size;

    /**
     * The int parameter is accepted but not stored.
     */
    public ActivationFooterLambda(final float size, final int n) {
        this.size = size;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        androidx.compose.runtime.Composer n2 = (androidx.compose.runtime.Composer)o;
        ((Integer)o2).getClass();

        // The flags passed on always come from updateChangedFlags(1), whatever the Integer
        // argument holds.
        int n3 = 1;
        AppHelpers.VerticalSpacer(this.size, n2, androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(n3));
        return Unit.INSTANCE;
    }
}
