/*
 * Starts AboRefundReasonActivity with the abo, an exchange offer, a payment method type and a
 * traveller in its intent extras under BUNDLE_* keys, after nulling the optional arguments flagged
 * in defaultsMask.
 */
package ch.mnc.zvv.oneapp.business.abos;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import ch.mnc.zvv.oneapp.business.common.ProductRefund;
import ch.mnc.zvv.oneapp.models.NovaSavOffer;
import ch.mnc.zvv.oneapp.models.Traveller;

import java.util.Arrays;

public final class AboRefundReasonLauncher {
    // Bits in defaultsMask mark the optional arguments that fall back to null.
    public static void start(Context context, ProductRefund.Abo abo, NovaSavOffer novaSavOffer, String paymentMethodType, Traveller traveller, int defaultsMask) {
        int stable = AboRefundReasonActivity.$stable;
        kotlin.Pair[] pairs = new kotlin.Pair[4];
        // Bit 4 clears novaSavOffer, 8 clears paymentMethodType and 16 clears traveller; e.g. mask
        // 20 (4 | 16) keeps only paymentMethodType, and abo is never cleared.
        if ((defaultsMask & 4) != 0) {
            novaSavOffer = null;
        }
        if ((defaultsMask & 8) != 0) {
            paymentMethodType = null;
        }
        if ((defaultsMask & 16) != 0) {
            traveller = null;
        }
        // All four keys are written even when their value is null, so the activity finds each key
        // present.
        pairs[0] = new kotlin.Pair("BUNDLE_ABO", abo);
        pairs[1] = new kotlin.Pair("BUNDLE_EXCHANGE_OFFER", novaSavOffer);
        pairs[2] = new kotlin.Pair("BUNDLE_PAYMENT_METHOD_TYPE", paymentMethodType);
        pairs[3] = new kotlin.Pair("BUNDLE_TRAVELLER", traveller);
        Bundle bundle = androidx.core.os.BundleKt.bundleOf(Arrays.copyOf(pairs, 4));
        Intent intent = new Intent(context, AboRefundReasonActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
