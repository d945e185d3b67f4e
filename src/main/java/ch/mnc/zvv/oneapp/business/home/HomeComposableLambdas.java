/*
 * Keeps two Compose lambdas built once at class load under fixed keys: one around
 * HomeContentLambda.getLoadingPage, the other around HomeItemsLambda.getSwissPassItem.
 */
package ch.mnc.zvv.oneapp.business.home;

public abstract class HomeComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaPage = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1964826679, false, HomeContentLambda.INSTANCE.getLoadingPage());
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambdaContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1721024909, false, HomeItemsLambda.INSTANCE.getSwissPassItem());
}
