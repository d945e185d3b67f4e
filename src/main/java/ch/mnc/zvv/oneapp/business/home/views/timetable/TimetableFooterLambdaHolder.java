package ch.mnc.zvv.oneapp.business.home.views.timetable;

/**
 * One shared instance, created once when the class loads.
 */
public abstract class TimetableFooterLambdaHolder {
    public static final androidx.compose.runtime.internal.e_2 lambda_444270422 = new androidx.compose.runtime.internal.e_2(TimetableIconLambda.INSTANCE, false, 444270422);
}
