/*
 * Holds one static composable lambda wrapping ActivationButtonContent.activateButton, created once
 * when the class loads.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation;

public abstract class ActivationComposableOne {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl content = new androidx.compose.runtime.internal.ComposableLambdaImpl(1992419925, false, ActivationButtonContent.activateButton);
}
