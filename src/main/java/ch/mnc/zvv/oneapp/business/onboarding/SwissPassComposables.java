package ch.mnc.zvv.oneapp.business.onboarding;

public abstract class SwissPassComposables {
    /**
     * Header content built once, from the shared SwissPassScreenLambda instance, and reused as the
     * toggle row's header.
     */
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl swissPassContent;

    static {
        SwissPassScreenLambda swissPassScreenLambda = SwissPassScreenLambda.INSTANCE;
        swissPassContent = new androidx.compose.runtime.internal.ComposableLambdaImpl(1317745233, false, swissPassScreenLambda);
    }
}
