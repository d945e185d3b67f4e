/*
 * Acts as one two-argument function object whose behaviour is picked by an integer selection. Most
 * selections render a composable using the Composer from the first argument, while selection 3
 * reacts to a lifecycle event passed as the second argument. The secondary constructors fill four
 * untyped slots in a fixed order, and invoke casts them back, so each slot means something
 * different for each selection. If the constructor used does not match the selection value, invoke
 * fails with a ClassCastException.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewModelScope
import app.compose.screens.AppUtils
import app.context.ResultUtils
import app.support2.SharedUtils
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop.ShopDatePicker
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import ch.mnc.zvv.oneapp.business.home.BaseViewModel
import ch.mnc.zvv.oneapp.fcm.NotificationHelper
import ch.mnc.zvv.oneapp.fcm.NotificationType
import ch.mnc.zvv.oneapp.models.HtaPlusContractOffer
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.api.services.tracking.JourneyTracking
import kotlinx.coroutines.launch
import pickers.TimePickers
import results.TravellerResultListener
import selection.TravellerSelection
import java.time.LocalTime
import java.util.Calendar

/**
 * Beschreibung:
 *   Bündelt die Recomposition-Callbacks mehrerer Composables sowie den Lifecycle-Observer
 *   des Check-in-Bildschirms. [selection] wählt die jeweilige Variante.
 */
class ComposeLambdaAdapter private constructor(
    val composableClass: Any?,
    val continuation : Any?,
    val label: Any?,
    val onPickTime: Any?,
    val selection: Int
) : (Any?, Any?) -> Any {

    /**
     * Builds the lifecycle observer variant. The activity, view model, context and traveller
     * selection go into the four slots in that order, and selection is fixed to 3.
     */
    constructor(
        activity: AppCompatActivity?,
        viewModel: CicoViewModel,
        context: Context,
        travellerSelection: TravellerSelection
    ) : this(activity, viewModel, context, travellerSelection, 3)

    /**
     * The traveller goes into the first slot and the date picker state into the second, swapped
     * from the parameter order, which matches the casts in branch 2.
     */
    constructor(
        state: ShopDatePicker,
        traveller: Traveller?,
        text: String?,
        secondText: String?,
        changed: Int
    ) : this(traveller, state, text, secondText, 2)

    /**
     * The arguments fill the slots in their given order, and the changed value is not stored.
     */
    constructor(
        first: Any?,
        second: Any?,
        callback: Function<*>?,
        extra: Any?,
        changed: Int,
        selection: Int
    ) : this(first, second, callback, extra, selection)

    /**
     * The modifier is stored in the second slot and the two actions in the third and fourth, which
     * is the layout that branches 4 and 5 read back.
     */
    constructor(
        first: Any?,
        action: (() -> Any?)?,
        secondAction: (() -> Any?)?,
        modifier: androidx.compose.ui.s_2?,
        changed: Int,
        selection: Int
    ) : this(first, modifier, action, secondAction, selection)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        composer: Any?,
        status: Any?
    ): Any {
        // Each branch casts the slots to the types its constructor stored. The composer argument
        // is used only by the rendering branches, and status only by branch 3.
        return when (selection) {
            0 -> {
                val drawerProduct = continuation as DrawerProduct
                val showSubmenu = label as () -> Unit
                val onRenew = onPickTime as () -> Unit

                ViewUtils.productActions(
                    composableClass as Traveller?,
                    drawerProduct,
                    showSubmenu,
                    onRenew,
                    composer as Composer,
                    updateChangedFlags(1)
                )
            }
            4 -> {
                val viewModel = composableClass as BaseViewModel
                val onBadgeClicked = label as () -> Unit
                val onTicketHolderClicked = onPickTime as () -> Unit
                val modifier = continuation as androidx.compose.ui.s_2?
                AppUtils.TicketsOverview(viewModel, onBadgeClicked, onTicketHolderClicked, modifier, composer as Composer, updateChangedFlags(3073))
            }

            1 ->
            {
                val offer = composableClass as HtaPlusContractOffer
                val calendar = continuation as Calendar?
                val callback = label as (() -> Unit)?
                val onDismissCallback = onPickTime as ((Calendar) -> Unit)?
                com.ralderel.sdk.core.internal.utils.s_2.b(offer, calendar, callback, onDismissCallback, composer as Composer, updateChangedFlags(1))
            }
            2 ->
            {
                val state = continuation as ShopDatePicker
                ResultUtils.displayLabel(state, composableClass as Traveller?, label as String?, onPickTime as String?, composer as Composer, updateChangedFlags(1))
            }

            // Lifecycle-Ereignisse des Check-in-Bildschirms
            3 -> {
                // Branch 3 never reads the composer argument. Status must be a Lifecycle.Event, or
                // the cast fails.
                val event = status as Lifecycle.Event
                val viewModel = continuation as CicoViewModel
                val context = label as Context
                val travellerSelection = onPickTime as TravellerSelection
                when (event) {
                    Lifecycle.Event.ON_CREATE -> {
                        val activity = composableClass as AppCompatActivity?
                        if (activity != null) {
                            // The listener is registered with the activity as its lifecycle owner,
                            // so REQUEST_TRAVELLERS results reach it only while the activity is
                            // started. A null activity skips registration.
                            activity.supportFragmentManager.setFragmentResultListener(
                                "REQUEST_TRAVELLERS",
                                activity,
                                TravellerResultListener(5, travellerSelection, viewModel)
                            )
                        }
                    }
                    Lifecycle.Event.ON_RESUME -> {
                        // The three refreshes run as separate coroutines in the view model scope,
                        // so the order in which they finish is not fixed.
                        viewModel.viewModelScope.launch { viewModel.refreshCheckIn() }
                        viewModel.viewModelScope.launch { viewModel.refreshJourney() }
                        viewModel.viewModelScope.launch { viewModel.refreshTravellers() }
                        val services = viewModel.services()
                        ZalririxCicoManager.refreshState(services.zalririxManager())
                        val manager = services.zalririxManager()
                        // This check reads the tracking session's current warnings synchronously.
                        // The warning refresh only starts afterwards, at the end of this branch.
                        if (manager.trackingSession().journeyTracking().warnings
                                .contains(JourneyTracking.Warning.PowerSavingEnabled)
                        ) {
                            // Hinweis auf den Energiesparmodus nur einmal anzeigen
                            if (!manager.powerSavingNotified) {
                                val message = context.getString(2131952047)
                                NotificationHelper.showNotification(context, NotificationType.WARNING_POWERSAVING, message)
                                // The flag lives on the manager, so the notification is shown once
                                // per manager instance even across repeated ON_RESUME events.
                                manager.powerSavingNotified = true
                            }
                        }
                        viewModel.viewModelScope.launch { viewModel.refreshTrackingWarnings() }
                    }
                    // Passing null removes every pending callback and message from the handler, so
                    // nothing queued runs after the screen is destroyed.
                    Lifecycle.Event.ON_DESTROY -> viewModel.handler.removeCallbacksAndMessages(null)
                    else -> {}
                }
                Unit
            }

            5 -> {
                val data = composableClass as ShopLastPurchases?
                val onFav = label as () -> Unit
                val onDelete = onPickTime as () -> Unit
                val modifier = continuation as androidx.compose.ui.s_2?
                SharedUtils.PurchasesSection(
                    data,
                    onFav,
                    onDelete,
                    modifier,
                    composer as Composer,
                    updateChangedFlags(1)
                )
            }
            6 -> {
                // The local label shadows the property, so the change callback is read through
                // this.label.
                val text = composableClass as String?
                val label = continuation as String
                val onValueChanged = this.label as (String) -> Unit
                val modifier = onPickTime as androidx.compose.ui.s_2?
                androidx.work.impl.s_2.i(
                    text,
                    label,
                    onValueChanged,
                    modifier,
                    composer as Composer,
                    updateChangedFlags(3457)
                )
            }
            // TIME PICKER
            else -> {
                // Any selection outside 0 to 6 lands here. The time callback comes from the fourth
                // slot and the optional pick action from the third.
                val onTimeSelected = this.onPickTime as (LocalTime) -> Unit
                val time = continuation as LocalTime?
                val onPickTime = label as (() -> Unit)?
                TimePickers.TimePicker(
                    composableClass as androidx.compose.ui.p_2?,
                    time,
                    onPickTime,
                    onTimeSelected,
                    composer as Composer,
                    updateChangedFlags(3457)
                )
            }
        }
    }
}
