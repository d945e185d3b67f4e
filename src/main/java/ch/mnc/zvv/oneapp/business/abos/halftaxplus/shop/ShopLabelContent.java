/*
 * Composable text bodies for the shop labels: kind 0 and any other kind each draw one string
 * resource, fetched with IntentHelper.getString, through U5_2.b with a text style read from the
 * composer. The shared titleContent and subtitleContent instances fix the kind, so callers need no
 * new objects.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop;

import androidx.compose.material3.U5_2;
import androidx.compose.material3.Z5_2;
import androidx.compose.material3.a6_2;
import androidx.compose.runtime.x1_2;

import lambdas.IntentHelper;

public final class ShopLabelContent implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    /**
     * 0 selects resource 2131952513; any other value selects 2131952510.
     */
    public final int kind;

    public static final ShopLabelContent titleContent = new ShopLabelContent(0);
    public static final ShopLabelContent subtitleContent = new ShopLabelContent(1);

    public ShopLabelContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        androidx.compose.runtime.n_2 composerImpl = (androidx.compose.runtime.n_2) composer;
        int changed = ((Number) changedFlags).intValue();

        switch (kind) {
            case 0:
                // Drawn unless the low two bits are 0b10 and D returns true, in which case Q runs
                // instead.
                if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
                    String text = IntentHelper.getString(composerImpl, 2131952513);
                    x1_2 textStyle = a6_2.a;
                    // Only the text and the style field k of the Z5_2 value looked up for a6_2.a
                    // are set; every other argument is a default covered by the mask 65534.
                    U5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Z5_2) ((androidx.compose.runtime.r_2) composerImpl).k(textStyle)).k, composerImpl, 0, 0, 65534);
                } else {
                    ((androidx.compose.runtime.r_2) composerImpl).Q();
                }
                return kotlin.Unit.INSTANCE;

            default:
                if ((changed & 0b11) != 0b10 || !((androidx.compose.runtime.r_2) composerImpl).D()) {
                    String text = IntentHelper.getString(composerImpl, 2131952510);
                    x1_2 textStyle = a6_2.a;
                    U5_2.b(text, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                            ((Z5_2) ((androidx.compose.runtime.r_2) composerImpl).k(textStyle)).k, composerImpl, 0, 0, 65534);
                } else {
                    ((androidx.compose.runtime.r_2) composerImpl).Q();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
