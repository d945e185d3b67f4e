package ch.mnc.zvv.oneapp.business.home.views.timetable;

/**
 * One shared instance, created once when the class loads.
 */
public abstract class TimetableHeaderLambdaHolder {
    public static final androidx.compose.runtime.internal.e_2 contentLambda = new androidx.compose.runtime.internal.e_2(EmptyTextButtonContent.INSTANCE, false, -220235328);
}
