/*
 * Dispatches a debounced view click to one of twenty-two handler methods across activities and
 * fragments. The listener holds an untyped target and an action index, both fixed at construction.
 * doClick casts the target to the class that the matching case expects and calls its handler, so
 * the pair must match or the cast throws ClassCastException. Actions 0 through 20 each pick their
 * own case, and every other value falls to the traffic line subscription handler.
 */
package ch.mnc.zvv.oneapp.business.cico;

import android.view.View;

import ch.mnc.zvv.oneapp.business.common.ProductOptionsPaymentMethodsFragment;
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity;
import ch.mnc.zvv.oneapp.business.home.DepartureOptionsActivity;
import ch.mnc.zvv.oneapp.business.multicards.MyMulticardsActivity;
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity;
import ch.mnc.zvv.oneapp.business.onboarding.InteractionCenterFeedbackActivity;
import ch.mnc.zvv.oneapp.business.profile.KukoActivity;
import ch.mnc.zvv.oneapp.business.profile.PaymentMethodsActivity;
import ch.mnc.zvv.oneapp.business.profile.TravellersActivity;
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsActivity;
import ch.mnc.zvv.oneapp.business.profile.TravelsDetailsSubmenuFragment;
import ch.mnc.zvv.oneapp.business.tickets.TicketAlbisDayPassActivity;
import ch.mnc.zvv.oneapp.business.timetable.MapTripActivity;
import ch.mnc.zvv.oneapp.business.timetable.SavedTripSubmenuFragment;
import ch.mnc.zvv.oneapp.business.timetable.TimetableOptionsActivity;
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity;
import ch.mnc.zvv.oneapp.business.traffic.TrafficMessageOverviewActivity;
import ch.mnc.zvv.oneapp.business.traffic.TrafficTransportLinesSubscriptionFragment;

// Routes a click to the target's handler selected by the action index.
public final class CicoClickListener extends butterknife.internal.DebouncingOnClickListener {
    /**
     * Selects the case in doClick and never changes, so one instance always calls the same
     * handler.
     */
    public final int action;
    /**
     * Held as Object because the cases cast it to different classes; the caller must pass an
     * instance of the class that the action's case expects.
     */
    public final Object target;

    public CicoClickListener(Object target, int action) {
        super();
        this.action = action;
        this.target = target;
    }

    /**
     * The butterknife base class calls this from its click handling, so repeated taps can be
     * dropped before they get here; the view argument is not used.
     */
    @Override
    public final void doClick(View view) {
        // Each case returns right after its call, so exactly one handler runs per click. Example:
        // action 13 with a TravelsDetailsActivity target calls its onOptions, while action 13 with
        // any other target throws.
        switch (action) {
            case 0:
                ((CicoJourneyDetailActivity) target).onOptions();
                return;
            case 1:
                ((CicoReportActivity) target).onSend();
                return;
            case 2:
                ((RegisterPhoneNumberActivity) target).onClickRegisterButton();
                return;
            case 3:
                ((ReportCicoSubmenuFragment) target).goToReport();
                return;
            case 4:
                ((ProductOptionsPaymentMethodsFragment) target).addPaymentMethod();
                return;
            case 5:
                ((SearchStopActivity) target).onSwitchFavoriteNearby();
                return;
            case 6:
                ((DepartureOptionsActivity) target).onConfirm();
                return;
            case 7:
                ((MyMulticardsActivity) target).onPurchase();
                return;
            case 8:
                ((AddSwissPassManuallyActivity) target).onClickContinue();
                return;
            case 9:
                ((InteractionCenterFeedbackActivity) target).onSend();
                return;
            case 10:
                ((KukoActivity) target).onClickSave();
                return;
            case 11:
                ((PaymentMethodsActivity) target).onClickAddPaymentMethodButton();
                return;
            case 12:
                ((TravellersActivity) target).onAddTravellerButton();
                return;
            case 13:
                ((TravelsDetailsActivity) target).onOptions();
                return;
            case 14:
                ((TravelsDetailsSubmenuFragment) target).downloadAll();
                return;
            case 15:
                ((TicketAlbisDayPassActivity) target).onContinue();
                return;
            case 16:
                ((MapTripActivity) target).onClickExit();
                return;
            case 17:
                ((SavedTripSubmenuFragment) target).onRemove();
                return;
            case 18:
                ((TimetableOptionsActivity) target).onConfirm();
                return;
            case 19:
                ((TimetableTripActivity) target).onPurchase();
                return;
            case 20:
                ((TrafficMessageOverviewActivity) target).goToSubscribedLines();
                return;
            // Reached for 21 and for any value outside 0 to 20, such as -1, so a wrong index shows
            // up here as a ClassCastException unless the target is a
            // TrafficTransportLinesSubscriptionFragment.
            default:
                ((TrafficTransportLinesSubscriptionFragment) target).deleteSubscriptions();
        }
    }
}
