/*
 * Two composable lambda wrappers, built once when the class loads so every caller reuses them.
 * contentLambda wraps SwisspassContentLambda.INSTANCE and previewLambda wraps the profile button
 * content.
 */
package ch.mnc.zvv.oneapp.business.profile;

public abstract class ProfileComposables {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(758773504, false, SwisspassContentLambda.INSTANCE);
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl previewLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-77103428, false, ProfileButtonContentKt.getProfileButtonContent());
}
