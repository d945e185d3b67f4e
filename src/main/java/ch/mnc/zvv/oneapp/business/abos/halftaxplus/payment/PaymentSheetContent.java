/*
 * Composable body of the payment sheet: it keeps the offer, traveller, two h0_2 values, callbacks,
 * context and loading flag, and each call draws a surface with LayoutDefaults.sheetLayout and
 * Dimensions.elevation whose content is a PaymentCardContent built from all nine values.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

import android.content.Context;

import androidx.compose.runtime.h0_2;

import app.input.ContextDrawables;
import theme.Dimensions;
import theme.LayoutDefaults;
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

public final class PaymentSheetContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final HtaPlusContractOffer offer;
    public final Traveller traveller;
    /**
     * state and selectedState are never read here; both pass unchanged to PaymentCardContent.
     */
    public final h0_2 state;
    public final kotlin.jvm.functions.Function1 onChange;
    public final Context context;
    public final kotlin.jvm.functions.Function0 onClick;
    public final boolean loading;
    public final h0_2 selectedState;
    public final kotlin.jvm.functions.Function0 onAction;

    public PaymentSheetContent(
            HtaPlusContractOffer offer, Traveller traveller, h0_2 state,
            kotlin.jvm.functions.Function1 onChange, Context context, kotlin.jvm.functions.Function0 onClick,
            boolean loading, h0_2 selectedState, kotlin.jvm.functions.Function0 onAction
    ) {
        this.offer = offer;
        this.traveller = traveller;
        this.state = state;
        this.onChange = onChange;
        this.context = context;
        this.onClick = onClick;
        this.loading = loading;
        this.selectedState = selectedState;
        this.onAction = onAction;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        int changed = ((Number) changedFlags).intValue();

        // Same skip rule as the screen variant: nothing is drawn only when the low two bits are
        // 0b10 and D returns true, for example with changed = 2.
        if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
            float elevation = Dimensions.elevation;
            androidx.compose.foundation.layout.f_2 window = LayoutDefaults.sheetLayout;
            // PaymentCardContent receives the nine values in the order this constructor takes
            // them.
            androidx.compose.runtime.internal.e_2 content = androidx.compose.runtime.internal.j_2.b(composerImpl, 2110783606, new PaymentCardContent(
                    offer, traveller, state, onChange, context,
                    onClick, loading, selectedState, onAction
            ));

            // Unlike the screen variant, elevation goes in as the sixth argument, and the flag
            // masks differ (12779904 and 91).
            ContextDrawables.surface(null, 0L, window, 0.0F, 0.0F, elevation, null, content, composerImpl, 12779904, 91);
        } else {
            ((androidx.compose.runtime.r_2) composerImpl).Q();
        }

        return kotlin.Unit.INSTANCE;
    }
}
