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
import values.IndexedList;

/**
 * Each instance builds one fixed value chosen by kind. Any kind outside 0 to 28 falls through to
 * the default branch, which returns TimedStationRest.a().
 */
public final class TimetableSupplier implements kotlin.jvm.functions.Function0 {
    public final int kind;

    public TimetableSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                TimetableTripLauncherKt launcher = TimetableTripActivity.Companion;
                return ContextDrawables.createEmpty();
            // Shows the message as a side effect, then returns the shared kotlin.Unit.INSTANCE instance.
            case 1:
                ContextUtils.showMessage(2131953595);
                return kotlin.Unit.INSTANCE;
            case 2:
                return ContextDrawables.createState(Boolean.FALSE);
            case 3:
                int defaultIndex = TrafficMessageOverviewActivity.DEFAULT_INDEX;
                Object[] values = {Boolean.TRUE};
                return new IndexedList(2, kotlin.collections.ArraysKt.toMutableList(values));
            // Cases 4 and 7 build the same type from the same instance and differ only in the
            // second argument, 1 versus 2.
            case 4:
                kotlinx.coroutines.v instance = kotlinx.coroutines.v.a;
                return new androidx.compose.ui.text.font.p_2(instance, 1);
            // Cases 5 and 6 differ only in which dispatcher they pair with the lazily created
            // context. The getValue() calls force both lazy values to initialise first. getClass()
            // on a null value throws NullPointerException, so a missing value fails here rather
            // than later.
            case 5:
                ((CicoBusiness) ((kotlin.Lazy) CoroutineHelpers.lazyCicoBusiness).getValue()).getClass();
                kotlinx.coroutines.Dispatchers dispatchers = kotlinx.coroutines.Dispatchers.INSTANCE;
                K6.e_2 dispatcher = L6.p_2.a;
                kotlinx.coroutines.w_2 value = (kotlinx.coroutines.w_2) CoroutineHelpers.lazyContextFour.getValue();
                dispatcher.getClass();
                return com.ralderel.sdk.core.internal.utils.s_2.G(dispatcher, value);
            case 6:
                ((CicoBusiness) ((kotlin.Lazy) CoroutineHelpers.lazyCicoBusiness).getValue()).getClass();
                kotlinx.coroutines.Dispatchers dispatchers2 = kotlinx.coroutines.Dispatchers.INSTANCE;
                N6.d_2 dispatcher2 = N6.d_2.c;
                kotlinx.coroutines.w_2 value2 = (kotlinx.coroutines.w_2) CoroutineHelpers.lazyContextFour.getValue();
                dispatcher2.getClass();
                return com.ralderel.sdk.core.internal.utils.s_2.G(dispatcher2, value2);
            case 7:
                kotlinx.coroutines.v instance4 = kotlinx.coroutines.v.a;
                return new androidx.compose.ui.text.font.p_2(instance4, 2);
            // Cases 8 to 28 each return the result of one static call on a REST model class. Each
            // kind maps to one call, so renumbering kinds changes what existing callers receive.
            case 8:
                return CheckInStationSourceRest.a();
            case 9:
                return CheckInStationSourceRest.Position.b();
            case 10:
                return CompanionRest.UnknownType.a();
            case 11:
                return ErrorResponseInternal.a();
            case 12:
                return JourneyCheckoutRest.a();
            case 13:
                return JourneyNonPTLegRest.a();
            case 14:
                return JourneyPTLegRest.a();
            case 15:
                return JourneyPaymentProfileRest.a();
            case 16:
                return JourneyV3Rest.d();
            case 17:
                return JourneyV3Rest.b();
            case 18:
                return JourneyV3Rest.a();
            case 19:
                return JourneyV3Rest.c();
            case 20:
                return JourneyV3Rest.Pass.Generic.a();
            case 21:
                return JourneyV3Rest.Pass.HalfFare.a();
            case 22:
                return JourneyV3Rest.Pass.SwissPass.a();
            case 23:
                return JourneyV3Rest.Pass.Tariff.a();
            case 24:
                return JourneyV3Rest.Pass.VvvCard.b();
            case 25:
                return JourneyV3Rest.Pass.VvvCard.a();
            case 26:
                return JourneyV3Rest.Pass.Zones.a();
            case 27:
                return JourneyV3Rest.Pass.Zones.b();
            case 28:
                return PaymentProfilesCreationRest.a();
            default:
                return TimedStationRest.a();
        }
    }
}
