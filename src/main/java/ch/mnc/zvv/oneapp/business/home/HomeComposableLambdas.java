package ch.mnc.zvv.oneapp.business.home;

/**
 * Each wrapper is built once at class load and shared by every caller.
 */
public abstract class HomeComposableLambdas {
    public static final androidx.compose.runtime.internal.e_2 lambdaPage = new androidx.compose.runtime.internal.e_2(HomeContentLambda.contentInstance, false, -1964826679);
    public static final androidx.compose.runtime.internal.e_2 lambdaContent = new androidx.compose.runtime.internal.e_2(HomeItemsLambda.instance, false, 1721024909);
}
