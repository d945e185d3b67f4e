package ch.mnc.zvv.oneapp.business.profile;

/**
 * Two shared wrappers built once at class load. One wraps SwisspassContentLambda and the other
 * wraps ProfileButtonContent.
 */
public abstract class ProfileComposables {
    public static final androidx.compose.runtime.internal.e_2 contentLambda = new androidx.compose.runtime.internal.e_2(SwisspassContentLambda.INSTANCE, false, 758773504);
    public static final androidx.compose.runtime.internal.e_2 previewLambda = new androidx.compose.runtime.internal.e_2(ProfileButtonContent.INSTANCE, false, -77103428);
}
