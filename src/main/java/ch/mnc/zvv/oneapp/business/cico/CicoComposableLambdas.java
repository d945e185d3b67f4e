package ch.mnc.zvv.oneapp.business.cico;

/**
 * Composable lambdas created once at class load and shared by all callers. Each has its own fixed
 * numeric key.
 */
public abstract class CicoComposableLambdas {
    public static final androidx.compose.runtime.internal.e_2 titleLambda;
    public static final androidx.compose.runtime.internal.e_2 labelContentLambda;
    public static final androidx.compose.runtime.internal.e_2 subtitleLambda;
    public static final androidx.compose.runtime.internal.e_2 iconButtonLambda;

    static {
        titleLambda = new androidx.compose.runtime.internal.e_2(CicoInfoLambda.titleInstance, false, 1935063139);
        labelContentLambda = new androidx.compose.runtime.internal.e_2(CicoComposeLambda.LABEL_CONTENT, false, 33624523);
        subtitleLambda = new androidx.compose.runtime.internal.e_2(CicoInfoLambda.subtitleInstance, false, 568240327);
        iconButtonLambda = new androidx.compose.runtime.internal.e_2(CicoComposeLambda.ICON_BUTTON, false, -1079025345);
        int i = RegisteredPhoneNumberHolder.propertyIndex;
    }
}
