package ch.mnc.zvv.oneapp.business.home.views.timetable;

/**
 * One shared instance, created once when the class loads.
 */
public abstract class TimetableFooterLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl lambda_444270422 = new androidx.compose.runtime.internal.ComposableLambdaImpl(444270422, false, TimetableIconLambda.INSTANCE);
}
