/*
 * Bundles many small actions behind one no-argument function. kind fixes the action, captured is
 * usually the receiver and payload its argument, and every body casts both on each call. A
 * mismatched type therefore fails only when the lambda is invoked. Most kinds return Unit. Kinds
 * 5, 9–11 and 24 return a value, and kind 4 returns whatever scheduleCheckoutWithReason returns.
 * Several kinds throw UnsupportedOperationException unconditionally. Any kind above 28 or below 0
 * runs the final ticket-drawer branch.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks

import android.content.Context
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.EnumSerializer
import kotlinx.serialization.internal.ObjectSerializer
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.runtime.MutableState
import androidx.lifecycle.lifecycleScope
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboListSubmenuFragment
import ch.mnc.zvv.oneapp.business.abos.AboPurchaseOverviewActivity
import ch.mnc.zvv.oneapp.business.abos.AboRefundReasonLauncher
import ch.mnc.zvv.oneapp.business.abos.AboTravellerHost
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.HalftaxPlusPurchaseSummaryActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.payment.SubmitPreorderCoroutine
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.HalftaxPlusSignContractActivity
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.sign.SubmitSignatureCoroutine
import ch.mnc.zvv.oneapp.business.bonus.ZVVBonusHistoryActivity
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.PaymentViewModel
import ch.mnc.zvv.oneapp.business.cico.SliderAnchor
import ch.mnc.zvv.oneapp.business.common.ProductRefund
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.common.SearchStopCallback
import ch.mnc.zvv.oneapp.business.common.selectStopSuspend
import ch.mnc.zvv.oneapp.business.home.HomeActivity
import ch.mnc.zvv.oneapp.business.home.views.main.plannedTripDetail.HomePlannedTripDetailActivity
import ch.mnc.zvv.oneapp.extensions.CoroutineHelpers
import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.KickbackInfo
import ch.mnc.zvv.oneapp.models.NovaSavOffer
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.PreorderContractResponse
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Settings
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.api.domains.Instant
import com.zalririx.sdk.api.services.beout.BeOutAbortReason
import com.zalririx.sdk.internal.domains.events.CheckoutReason
import com.zalririx.sdk.internal.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.CheckInParamsWithPositions
import androidx.core.os.bundleOf
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import utils.ContextUtils

// Runs one of several small callbacks selected by [kind]; [captured] and [payload] are its arguments.
class MultiActionLambda(
    val kind: Int,
    val captured: Any?,
    val payload: Any?,
) : () -> Any? {

    /**
     * Swaps the order so the serializer lands in captured and the string in payload. Kinds 9–11,
     * which read a serializer, never use payload.
     */
    constructor(payload: String, source: KSerializer<*>, kind: Int) : this(kind, source, payload)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = when (kind) {
        // Kinds 0-3 and 6-8 are the check-in SDK's own lambdas (Ha, h0_2 = its be-out service,
        // qd/rd/pd, z8/J8, H6), whose bodies are not in the app; no code builds them.
        0, 1, 2, 3, 6, 7, 8 -> throw UnsupportedOperationException("check-in SDK lambda kind $kind is not available")
        // Kinds 4 and 5 return the TrackersManager call's own result instead of Unit.
        4 -> (captured as TrackersManager).scheduleCheckoutWithReason(payload as CheckoutReason)
        5 -> (captured as TrackersManager).createTracker(payload as CheckInParamsWithPositions)
        // Kinds 9, 10 and 11 return the captured serializer's descriptor. Kinds 10 and 11 behave
        // the same.
        9 -> (captured as ObjectSerializer<*>).descriptor
        10 -> {
            (captured as EnumSerializer<*>).descriptor
        }
        11 -> (captured as EnumSerializer<*>).descriptor
        // The callback's own result is discarded, so the caller always gets Unit.
        12 -> {
            (captured as (Settings.InteractionCenterGroup) -> Any?).invoke(payload as Settings.InteractionCenterGroup)
            Unit
        }
        // The job is cancelled before the follow-up runs. A null payload just skips the follow-up.
        13 -> {
            (captured as Job).cancel(null)
            (payload as (() -> Any?)?)?.invoke()
            Unit
        }
        14 -> {
            (captured as AboListSubmenuFragment).downloadPdf(payload as String)
            Unit
        }
        // postValue hands the traveller to observers asynchronously, so this may run off the main
        // thread.
        15 -> {
            (captured as AboTravellerHost).refundLiveData.postValue(payload as Traveller)
            Unit
        }
        // Kind 16 (refund of the loaded abo) needs the order view model's aboItems with abo and
        // getPaymentMethodTypeForExchange, which exist nowhere; no code builds this kind.
        16 -> throw UnsupportedOperationException("MultiActionLambda kind 16 is not available")
        17 -> {
            (captured as HalftaxPlusPurchaseSummaryActivity).run {
                // Launched in the activity's lifecycleScope, so the preorder submission is
                // cancelled when the activity is destroyed.
                lifecycleScope.launch(block = SubmitPreorderCoroutine(this, payload as PreorderContractResponse, null))
            }
            Unit
        }
        18 -> {
            (captured as (HtaPlusContractOffer) -> Any?).invoke(payload as HtaPlusContractOffer)
            Unit
        }
        19 -> {
            (captured as HalftaxPlusSignContractActivity).run {
                // Same pattern as kind 17. The MutableState flag is handed to the coroutine to
                // update.
                lifecycleScope.launch(block = SubmitSignatureCoroutine(this, payload as MutableState<Boolean>, null))
            }
            Unit
        }
        // The flag is set before the callback runs, so the callback already sees true.
        20 -> {
            (captured as MutableState<Boolean>).value = true
            (payload as () -> Any?).invoke()
            Unit
        }
        21 -> {
            val context = captured as Context
            // A null event list becomes an empty list, so the extra "events" is always present.
            val events = (payload as KickbackInfo).events ?: emptyList()
            val intent = Intent(context, ZVVBonusHistoryActivity::class.java)
            intent.putExtras(bundleOf("events" to events))
            context.startActivity(intent)
            Unit
        }
        // Kind 22 (every 15th passenger tap flips a hidden option) needs CicoViewModel's
        // hiddenOptionFlow and hiddenOption, which exist nowhere; no code builds this kind.
        22 -> throw UnsupportedOperationException("MultiActionLambda kind 22 is not available")
        // Requests the opposite of the state's current value. The state itself is not changed
        // here.
        23 -> {
            (captured as PaymentViewModel).setBeOutEnabled(!(payload as MutableState<Boolean>).value)
            Unit
        }
        // Returns a Boolean telling whether the slider's anchors contain the given anchor.
        24 -> (captured as AnchoredDraggableState<SliderAnchor>).anchors.hasAnchorFor(payload as SliderAnchor)
        25 -> {
            (captured as SearchStopActivity).run {
                // Every listed stop whose didok or hafasId equals the tapped stop's matches. Each
                // match launches its own loader job. Example: two entries sharing one didok start
                // two jobs.
                val stop = payload as Stop
                viewModel.stops.value
                    ?.filter { it.didok == stop.didok || it.hafasId == stop.hafasId }
                    ?.forEach {
                        // Each job is registered with the activity, and the busy listener is given
                        // to the loader.
                        registerJob(
                            CoroutineHelpers.launchWithLoader(lifecycleScope, null, { selectStopSuspend(it) }, { SearchStopCallback(this).busyListener(Unit) }),
                            null,
                        )
                    }
            }
            Unit
        }
        26 -> {
            (captured as ManagedActivityResultLauncher<CommuterRoute, *>).launch(payload as CommuterRoute)
            Unit
        }
        27 -> {
            (captured as HomeActivity).run {
                val warnings = displayedWarningLog
                // Records the alias's hash instead of the alias string in the activity's log.
                displayedWarningLog = warnings + (payload as PaymentMethod).aliasPaymentMethod.alias.hashCode()
            }
            Unit
        }
        28 -> {
            // Opens the planned-trip detail screen with the trip under the extra "trip".
            val context = captured as Context
            val trip = payload as SavedTrip
            val intent = Intent(context, HomePlannedTripDetailActivity::class.java)
            intent.putExtras(bundleOf("trip" to trip))
            context.startActivity(intent)
            Unit
        }
        else -> {
            // If the context does not lead to a BaseActivity, nothing is shown and Unit is still
            // returned.
            val activity = ContextUtils.findActivity(captured as Context) as? BaseActivity
            if (activity != null) {
                BaseActivity.showTicketInDrawer(6, activity, (payload as Ticket).uuid, false)
            }
            Unit
        }
    }
}
