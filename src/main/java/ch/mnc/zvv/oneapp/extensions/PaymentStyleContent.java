/*
 * Compose content lambda that draws a PaymentMethodCard for the style captured at construction.
 */
package ch.mnc.zvv.oneapp.extensions;

import ch.mnc.zvv.oneapp.compose.components.PaymentMethodCard;
import ch.mnc.zvv.oneapp.models.PaymentMethod;

public final class PaymentStyleContent implements kotlin.jvm.functions.Function2 {

    public final PaymentMethod.Style $style;

    @Override
    public final Object invoke(Object part1, Object part2) {
        androidx.compose.runtime.Composer p0 = (androidx.compose.runtime.Composer) part1;
        int changed = ((Number) part2).intValue();
        // When the low two bits of changed equal 2, no input changed. If the composer may also
        // skip, skipToGroupEnd keeps the previous output.
        if (((changed) & 0x3) != 0x2 || !p0.getSkipping()) {
            PaymentMethodCard.showCard(this.$style, p0, 0);
        } else {
            p0.skipToGroupEnd();
        }
        return kotlin.Unit.INSTANCE;
    }

    public PaymentStyleContent(PaymentMethod.Style style) {
        this.$style = style;
    }
}
