/*
 * Holds one static composable lambda wrapping ActivationButtonContent.refillButton, created once
 * at class load.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

public abstract class ActivationComposableTwo {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(576638496, false, ActivationButtonContent.refillButton);
}
