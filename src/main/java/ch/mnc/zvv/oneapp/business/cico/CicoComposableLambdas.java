/*
 * Holds four composable lambda wrappers that are built once when the class initializes. Each wraps
 * a shared content instance from CicoInfoLambda or CicoComposeLambda under a fixed integer key, so
 * callers reuse the same wrapper objects instead of building new ones.
 */
package ch.mnc.zvv.oneapp.business.cico;

public abstract class CicoComposableLambdas {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl titleLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl labelContentLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl subtitleLambda;
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl iconButtonLambda;

    static {
        // For every wrapper the second constructor argument is false, which creates it with
        // tracking turned off.
        titleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(1935063139, false, CicoInfoLambda.titleInstance);
        labelContentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(33624523, false, CicoComposeLambda.LABEL_CONTENT);
        subtitleLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(568240327, false, CicoInfoLambda.subtitleInstance);
        iconButtonLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-1079025345, false, CicoComposeLambda.ICON_BUTTON);
        int i = RegisteredPhoneNumberHolder.propertyIndex;
    }
}
