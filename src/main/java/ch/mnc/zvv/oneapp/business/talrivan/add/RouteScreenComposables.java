/*
 * Holds one ComposableLambdaImpl, built once at class load, that wraps the lambda from
 * FilledButtonLabelKt.getFilledButtonLabel() under a fixed key.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public abstract class RouteScreenComposables {

    public static final ComposableLambdaImpl lambdaCache = new ComposableLambdaImpl(1852111143, false, FilledButtonLabelKt.getFilledButtonLabel());
}
