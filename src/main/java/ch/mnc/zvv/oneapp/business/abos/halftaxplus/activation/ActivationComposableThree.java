/*
 * Holds one static composable lambda wrapping ActivationButtonContent.detailsButton, created once
 * when the class loads.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

public abstract class ActivationComposableThree {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1670790315, false, ActivationButtonContent.detailsButton);
}
