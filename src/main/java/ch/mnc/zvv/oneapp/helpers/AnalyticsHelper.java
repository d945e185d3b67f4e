/*
 * Sends an analytics event. customProps are merged with the login state and the installation id,
 * and a coroutine then reports them on the main context in the app-wide scope.
 */
package ch.mnc.zvv.oneapp.helpers;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;

public abstract class AnalyticsHelper {

    /**
     * A Koin lazy, so the Context is resolved on the first getValue.
     */
    public static final Object contextProvider = org.koin.java.KoinJavaComponent.inject(Context.class);

    public static void trackEvent(String screenLabel, String screenScope, Map customProps) {
        // Only WITH_SWISSPASS_AND_SPM counts as logged in; other states and a null value report
        // logged_out.
        String param = LoginStateHolder.loginState.getValue() == LoginMethod.WITH_SWISSPASS_AND_SPM ? "logged_in" : "logged_out";
        kotlin.Pair[] extraProps = new kotlin.Pair[2];
        kotlin.Pair statePair = new kotlin.Pair("user_state", param);
        extraProps[0] = statePair;
        kotlin.Pair uuidPair = new kotlin.Pair("user_uuid", app.compose.util.ComposeHelpers.getInstallationId((Context) ((kotlin.Lazy) contextProvider).getValue()));
        extraProps[1] = uuidPair;
        // In Map.plus the right side wins, so these two keys override same-named entries in
        // customProps.
        LinkedHashMap properties = (LinkedHashMap) kotlin.collections.MapsKt.plus(customProps, kotlin.collections.MapsKt.mapOf(extraProps));
        properties.toString();
        kotlinx.coroutines.BuildersKt.launch(CoroutineHelpers.appScope, CoroutineHelpers.getMainContext(), kotlinx.coroutines.CoroutineStart.DEFAULT, new ReportInfoCoroutine(screenLabel, screenScope, properties, null));
    }
}
