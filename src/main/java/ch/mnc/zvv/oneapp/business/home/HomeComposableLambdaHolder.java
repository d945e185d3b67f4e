/*
 * Holds one shared Compose lambda, built once at class load, around the block from
 * HomeContentLambda.getFilledButtonLabel.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(570684294, false, HomeContentLambda.INSTANCE.getFilledButtonLabel());
}
