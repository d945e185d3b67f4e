/*
 * Holds one composable lambda, created once when the class loads and shared by every use; it wraps
 * getFilledButtonContent, with the integer as its key and tracking turned off.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail.views;

public abstract class ComposableSingletons {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda =
            new androidx.compose.runtime.internal.ComposableLambdaImpl(2007168686, false, FilledButtonContentKt.getFilledButtonContent());
}
