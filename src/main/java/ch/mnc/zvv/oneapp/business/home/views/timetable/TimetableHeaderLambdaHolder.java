package ch.mnc.zvv.oneapp.business.home.views.timetable;

/**
 * One shared instance, created once when the class loads.
 */
public abstract class TimetableHeaderLambdaHolder {
    public static final androidx.compose.runtime.internal.ComposableLambdaImpl contentLambda = new androidx.compose.runtime.internal.ComposableLambdaImpl(-220235328, false, EmptyTextButtonContent.INSTANCE);
}
