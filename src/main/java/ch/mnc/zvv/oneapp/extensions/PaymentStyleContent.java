package ch.mnc.zvv.oneapp.extensions;

import ch.mnc.zvv.oneapp.compose.components.PaymentMethodCard;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class PaymentStyleContent implements r5.n_2 {

    public final PaymentMethod.Style $style;

    @Override
    public final Object invoke(Object part1, Object part2) {
        androidx.compose.runtime.n_2 p0 = (androidx.compose.runtime.n_2) part1;
        int changed = ((Number) part2).intValue();
        // Low change bits equal to 2 mark unchanged input; only then may the D() check bypass
        // drawing by calling Q() instead.
        if (((changed) & 0x3) != 0x2 || !((androidx.compose.runtime.r_2) p0).D()) {
            PaymentMethodCard.showCard(this.$style, p0, 0);
        } else {
            ((androidx.compose.runtime.r_2) p0).Q();
        }
        return e5.y_2.a;
    }

    public PaymentStyleContent(PaymentMethod.Style style) {
        this.$style = style;
    }
}
