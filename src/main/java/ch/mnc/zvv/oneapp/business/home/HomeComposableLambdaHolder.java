package ch.mnc.zvv.oneapp.business.home;

/**
 * One shared wrapper around the button lambda, created once at class load.
 */
public abstract class HomeComposableLambdaHolder {
    public static final androidx.compose.runtime.internal.e_2 lambda = new androidx.compose.runtime.internal.e_2(HomeContentLambda.buttonInstance, false, 570684294);
}
