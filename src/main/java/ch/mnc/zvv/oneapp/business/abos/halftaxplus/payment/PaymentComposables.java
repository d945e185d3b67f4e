/*
 * Keeps one ComposableLambdaImpl wrapping the payment button label, so callers share a single
 * instance; the integer is its fixed composition key.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment;

public abstract class PaymentComposables {

    /**
     * Composable lambda wrapping {@link PaymentButtonLabel}.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(1651898861, false, PaymentButtonLabelKt.getPaymentButtonLabel());
}
