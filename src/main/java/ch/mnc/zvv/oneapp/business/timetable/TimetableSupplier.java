/*
 * Picks what invoke returns by kind: kinds 0, 2 and 3 give parameter values and kind 1 shows a
 * message. Kind 0 passes no values, kind 2 a single false and kind 3 a single true. Kinds 0 and 2
 * build their values through ContextDrawables.parametersOf, while kind 3 builds its holder itself.
 */
package ch.mnc.zvv.oneapp.business.timetable;

import ch.mnc.zvv.oneapp.business.CicoBusiness;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity;
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers;

import com.zalririx.sdk.internal.adapters.https.model.CheckInStationSourceRest;
import com.zalririx.sdk.internal.adapters.https.model.CompanionRest;
import com.zalririx.sdk.internal.adapters.https.model.ErrorResponseInternal;
import com.zalririx.sdk.internal.adapters.https.model.JourneyCheckoutRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyNonPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPTLegRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyPaymentProfileRest;
import com.zalririx.sdk.internal.adapters.https.model.JourneyV3Rest;
import com.zalririx.sdk.internal.adapters.https.model.PaymentProfilesCreationRest;
import com.zalririx.sdk.internal.adapters.https.model.TimedStationRest;

import app.input.ContextDrawables;
import utils.ContextUtils;

/**
 * Each instance builds one fixed value chosen by kind. Any kind outside 0 to 3 falls through to
 * the default branch, which throws.
 */
public final class TimetableSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    /**
     * kind is fixed at construction, so each call on one instance takes the same branch.
     */
    public TimetableSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TimetableTripLauncherKt launcher = TimetableTripActivity.Companion;
                return ContextDrawables.parametersOf();
            // Shows the message as a side effect, then returns the shared kotlin.Unit.INSTANCE instance.
            case 1:
                ContextUtils.showMessage(2131953595);
                return kotlin.Unit.INSTANCE;
            case 2:
                // Passes Boolean.FALSE, where kind 3 passes Boolean.TRUE.
                return ContextDrawables.parametersOf(Boolean.FALSE);
            case 3:
                int defaultIndex = TrafficMessageOverviewActivity.DEFAULT_INDEX;
                Object[] values = {Boolean.TRUE};
                // Builds the holder from a mutable list holding Boolean.TRUE and a null second
                // argument, instead of calling parametersOf.
                return new org.koin.core.parameter.ParametersHolder(kotlin.collections.ArraysKt.toMutableList(values), null);
            default:
                throw new UnsupportedOperationException("Kinds 4 to 28 are compiled library internals (coroutine contexts, font loading, serializer initialisers) that no caller in this program selects");
        }
    }
}
