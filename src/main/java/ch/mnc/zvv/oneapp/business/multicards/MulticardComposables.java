/*
 * Holds one shared ComposableLambdaImpl, built once at class initialisation, that wraps
 * ButtonTextComposable.INSTANCE.getSECOND() under a fixed key.
 */
package ch.mnc.zvv.oneapp.business.multicards;

public abstract class MulticardComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composableLambda;

    static {
        Object anchor = ButtonTextComposable.INSTANCE.getSECOND();
        composableLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1630125756, false, anchor);
    }
}
