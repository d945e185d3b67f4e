package ch.mnc.zvv.oneapp.helpers;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;

public abstract class AnalyticsHelper {

    public static final Object contextProvider = t5.a_2.H(Context.class);

    public static void trackEvent(String screenLabel, String screenScope, Map customProps) {
        // Only the SwissPass-with-SPM login counts as logged in; any other state, including null,
        // reports logged_out.
        String param = LoginStateHolder.loginState.getValue() == LoginMethod.WITH_SWISSPASS_AND_SPM ? "logged_in" : "logged_out";
        e5.j_2[] extraProps = new e5.j_2[2];
        e5.j_2 statePair = new e5.j_2("user_state", param);
        extraProps[0] = statePair;
        e5.j_2 uuidPair = new e5.j_2("user_uuid", L7.c_2.F((Context) ((e5.g_2) contextProvider).getValue()));
        extraProps[1] = uuidPair;
        LinkedHashMap properties = kotlin.collections.B_2.R(customProps, kotlin.collections.B_2.P(extraProps));
        properties.toString();
        // Reporting runs in the app scope on the main context, so it outlives the calling screen.
        kotlinx.coroutines.A_2.w(CoroutineHelpers.appScope, CoroutineHelpers.getMainContext(), null, new ReportInfoCoroutine(screenLabel, screenScope, properties, null), 2);
    }
}
