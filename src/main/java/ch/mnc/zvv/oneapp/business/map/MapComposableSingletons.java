/*
 * Holds one shared Compose lambda wrapping ButtonLabel.INSTANCE, built once when the class loads,
 * with a fixed key.
 */
package ch.mnc.zvv.oneapp.business.map;

public abstract class MapComposableSingletons {

    public static final androidx.compose.runtime.internal.ComposableLambdaImpl composable;

    static {
        composable = new androidx.compose.runtime.internal.ComposableLambdaImpl(319266923, false, ButtonLabel.INSTANCE);
    }
}
