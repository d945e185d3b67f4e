/*
 * Composable body of the payment screen: it keeps the offer, context, three callbacks and the
 * enabled flag, and each call draws a surface with LayoutDefaults.screenLayout whose content is a
 * PaymentCardsContent built from the same six values.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.content.Context;

import app.input.ContextDrawables;
import theme.LayoutDefaults;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;

public final class PaymentScreenContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HtaPlusContractOffer offer;
    public final Context context;
    public final kotlin.jvm.functions.Function0 onBack;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final boolean enabled;
    public final kotlin.jvm.functions.Function0 onDismiss;

    public PaymentScreenContent(
            HtaPlusContractOffer offer, Context context, kotlin.jvm.functions.Function0 onBack,
            kotlin.jvm.functions.Function0 onConfirm, boolean enabled, kotlin.jvm.functions.Function0 onDismiss) {
        this.offer = offer;
        this.context = context;
        this.onBack = onBack;
        this.onConfirm = onConfirm;
        this.enabled = enabled;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        int changed = ((Number) changedFlags).intValue();

        // Drawing is skipped only when the low two bits of changed are 0b10 and D returns true;
        // then Q runs instead, so for changed = 6 and D true nothing is drawn.
        if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
            androidx.compose.foundation.layout.f_2 window = LayoutDefaults.screenLayout;
            androidx.compose.runtime.internal.e_2 content = androidx.compose.runtime.internal.j_2.b(composerImpl, 221213798, new PaymentCardsContent(
                    offer, context, onBack, onConfirm, enabled, onDismiss));
            // Elevation stays 0 here, unlike the sheet variant; the last two integers are the flag
            // masks Compose passes with the call.
            ContextDrawables.surface(null, 0L, window, 0.0F, 0.0F, 0.0F, null, content, composerImpl, 12583296, 123);
        } else {
            ((androidx.compose.runtime.r_2) composerImpl).Q();
        }

        return kotlin.Unit.INSTANCE;
    }
}
