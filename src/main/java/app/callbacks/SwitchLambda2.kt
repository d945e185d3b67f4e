/*
 * Runs one of sixteen button actions chosen by caseIndex: cases 0 to 14, with any other index
 * going to the final branch. Each branch casts the three captured values to the types it expects,
 * so a case paired with values of other types fails with a ClassCastException when invoked, not
 * when constructed. Most branches start a coroutine on an activity, fragment, view model or given
 * scope and return at once, or change Compose state directly. The WorkManager progress branch
 * instead writes to the database synchronously inside a transaction. Case 0 throws, case 1 returns
 * whatever startTrackerProcessor returns, and every other branch returns Unit or null.
 */
package app.callbacks

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.databinding.ObservableField
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.work.Data
import androidx.work.Logger
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkProgress
import androidx.work.impl.utils.WorkProgressUpdater
import app.compose.screens.AppUtils
import app.databinding.AbosCalendarBinding
import app.context.getActivity
import functions.ButtonAction
import functions.Callback
import org.apache.commons.validator.routines.IBANValidator
import org.apache.commons.validator.routines.IBANValidator.Validator
import org.apache.commons.validator.routines.checkdigit.IBANCheckDigit
import org.apache.commons.validator.routines.checkdigit.CheckDigitException
import app.journey.CicoState
import app.offer.showMessageDialogWithResource
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.abos.ActivationDayCoroutine
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.DayViewHolder
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.ActivationRequestLambda
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusActivationViewModel
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HalftaxPlusNavigationAction
import ch.mnc.zvv.oneapp.business.cico.CicoLoginResultCoroutine
import ch.mnc.zvv.oneapp.business.cico.CicoViewModel
import ch.mnc.zvv.oneapp.business.home.views.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.NearbyStationContinuation
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableEventsViewModel
import ch.mnc.zvv.oneapp.business.multicards.MulticardFragment
import ch.mnc.zvv.oneapp.business.multicards.MulticardTicketCheck
import ch.mnc.zvv.oneapp.business.shop.ShopItemAction
import ch.mnc.zvv.oneapp.compose.components.DismissSheetCoroutine
import ch.mnc.zvv.oneapp.extensions.StringUtils
import ch.mnc.zvv.oneapp.extensions.launchWithLoader
import ch.mnc.zvv.oneapp.helpers.AnalyticsHelper
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.Leistung
import ch.mnc.zvv.oneapp.models.PublibikeStation
import ch.mnc.zvv.oneapp.models.ShopLastPurchases
import ch.mnc.zvv.oneapp.models.Stop
import ch.mnc.zvv.oneapp.models.Traveller
import com.zalririx.sdk.internal.ActivationReason
import com.zalririx.sdk.internal.TrackersManager
import com.zalririx.sdk.internal.services.tracking.domain.TrackerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.util.Locale
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Runs one of several captured actions, selected by [caseIndex], on the three captured values.
 */
@OptIn(ExperimentalMaterial3Api::class)
class SwitchLambda2(
    val firstValue: Any?,
    val secondValue: Any?,
    val thirdValue: Any?,
    val caseIndex: Int,
) : ButtonAction {

    /**
     * Generic casts such as MutableState<Boolean> or List<Leistung.AboActivation> are unchecked
     * because only the raw type is verified at runtime, so a wrong element type surfaces later,
     * where the value is used.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        // Negative indices and any index above 14 fall through to the else branch.
        return when (caseIndex) {
            // The check-in SDK's own lambda (C0_2.a on D0_2, z0, y0), whose body is not in the app;
            // no code builds case 0.
            0 -> throw UnsupportedOperationException("check-in SDK lambda C0_2.a is not available")

            // startTrackerProcessor queues this same step (its RunAction) on the manager's action queue.
            1 -> (firstValue as TrackersManager).startTrackerProcessor(
                secondValue as TrackerData,
                thirdValue as ActivationReason,
            )

            // Stores progress data for a work request, but only while that request is running.
            2 -> {
                val updater = firstValue as WorkProgressUpdater
                val id = secondValue as UUID
                // Work specs and their progress rows are keyed by the string form of the UUID.
                val workSpecId = id.toString()
                val data = thirdValue as Data
                Logger.get().debug(Logger.tagWithPrefix("WorkProgressUpdater"), "Updating progress for $id ($data)")
                // The database comes from the WorkManager singleton for the application context,
                // not from the captured updater.
                val database = androidx.work.impl.WorkManagerImpl.getInstance(app.context.AppUtils.getAppContext()).workDatabase
                // Reading the state and inserting the progress row in one transaction stops the
                // state from changing between the check and the write.
                database.beginTransaction()
                try {
                    val workSpec = database.workSpecDao().getWorkSpec(workSpecId)
                        ?: throw IllegalStateException("Calls to setProgressAsync() must complete before a ListenableWorker signals completion of work by returning an instance of Result.")
                    // Only RUNNING accepts progress. Any other state is logged and skipped, and
                    // the transaction still commits with nothing written.
                    if (workSpec.state == WorkInfo.State.RUNNING) {
                        database.workProgressDao().insert(WorkProgress(workSpecId, data))
                    } else {
                        Logger.get().warning(
                            Logger.tagWithPrefix("WorkProgressUpdater"),
                            "Ignoring setProgressAsync(...). WorkSpec ($workSpecId) is not in a RUNNING state.",
                        )
                    }
                    // This is set on both the insert path and the skip path, so endTransaction
                    // commits. If an exception is thrown first, it rolls back.
                    database.setTransactionSuccessful()
                } catch (e: Throwable) {
                    // The error is logged and rethrown so the caller sees it. The finally block
                    // still closes the transaction.
                    Logger.get().error(Logger.tagWithPrefix("WorkProgressUpdater"), "Error updating Worker progress", e)
                    throw e
                } finally {
                    database.endTransaction()
                }
                null
            }

            // Activates the selected calendar day for the given abo activations, with a loading
            // dialog shown while it runs.
            3 -> {
                val holder = firstValue as DayViewHolder
                val activity = secondValue as AboBonusPassCalendarActivity
                val days = thirdValue as List<Leistung.AboActivation>
                // The job is handed to the holder's activity so it can track it. launchWithLoader
                // runs the block first and then onResult.
                holder.activity.attachJob(
                    activity.lifecycleScope.launchWithLoader(
                        block = { ActivationDayCoroutine(holder, activity, days).invoke() },
                        // As AboBonusPassCalendarHandler's completion: the day is redrawn unmarked
                        // and the loading dialog closes.
                        onResult = {
                            (holder.activity.binding as AbosCalendarBinding?)?.calendarView?.notifyDayChanged(holder.day)
                            holder.selectedDays[holder.day] = false
                            activity.dismissLoadingDialog()
                        },
                    ),
                    null,
                )
                Unit
            }

            4 -> {
                // Opens the detail screen for one drawer product and traveller, using the captured
                // context.
                AppUtils.startDrawerProductDetail(
                    firstValue as Context,
                    secondValue as DrawerProduct,
                    thirdValue as Traveller,
                )
                Unit
            }

            5 -> {
                val viewModel = firstValue as HalftaxPlusActivationViewModel
                val navigationAction = HalftaxPlusNavigationAction(
                    secondValue as Context,
                    thirdValue as HtaPlusBalanceInfo,
                    1,
                )
                // Loading is switched on before the launch, so the UI shows it while the
                // activation request coroutine is pending.
                viewModel.isLoading.value = true
                viewModel.viewModelScope.launch {
                    ActivationRequestLambda(viewModel, navigationAction)()
                }
                Unit
            }

            6 -> {
                // A check-in/check-out toggle: a checked-in state triggers the check-out action
                // and a checked-out state triggers the check-in action.
                val state = firstValue as CicoState
                val onCheckOut = secondValue as ButtonAction
                val onCheckIn = thirdValue as ButtonAction
                // Any other state value invokes neither action.
                if (state == CicoState.CHECKED_IN) {
                    onCheckOut.invoke()
                } else if (state == CicoState.CHECKED_OUT) {
                    onCheckIn.invoke()
                }
                Unit
            }

            7 -> {
                val context = firstValue as Context
                val viewModel = secondValue as CicoViewModel
                // The launcher is read from the Ref at press time, so a launcher stored in it
                // after this object was built is still used.
                val launcherRef = thirdValue as Ref.ObjectRef<*>
                val activity = context.getActivity()
                // If no activity can be found from the context, nothing is launched.
                if (activity != null) {
                    val loginToCicoResult = launcherRef.element as ManagedActivityResultLauncher<*, *>
                    viewModel.viewModelScope.launch {
                        CicoLoginResultCoroutine(activity, loginToCicoResult as ManagedActivityResultLauncher<Intent, ActivityResult>, viewModel)()
                    }
                }
                Unit
            }

            8 -> {
                val viewModel = secondValue as TicketsViewModel
                val selectNearbyStationResult = thirdValue as ManagedActivityResultLauncher<*, *>
                val activity = firstValue as AppCompatActivity?
                if (activity != null) {
                    // Runs on the activity's lifecycle scope, so the work is cancelled when the
                    // activity is destroyed.
                    activity.lifecycleScope.launch(
                        block = { NearbyStationContinuation(viewModel.sharedTicketState, activity, selectNearbyStationResult as ManagedActivityResultLauncher<Intent, ActivityResult>) },
                    )
                }
                Unit
            }

            9 -> {
                val viewModel = secondValue as TimetableEventsViewModel
                val selectNearbyStationResult = thirdValue as ManagedActivityResultLauncher<*, *>
                val activity = firstValue as AppCompatActivity?
                if (activity != null) {
                    // Unlike case 8, this uses the view model's scope, so the work outlives the
                    // activity and ends when the view model is cleared.
                    viewModel.viewModelScope.launch(
                        block = { NearbyStationContinuation(viewModel.commonState, activity, selectNearbyStationResult as ManagedActivityResultLauncher<Intent, ActivityResult>) },
                    )
                }
                Unit
            }

            10 -> {
                val station = firstValue as PublibikeStation
                val url = secondValue as String
                val context = thirdValue as Context
                // The event label depends on the station's backend: Velospot stations get the
                // velospot label and every other backend gets the publibike label.
                AnalyticsHelper.trackEvent(
                    "UserAction",
                    if (station.backendType == PublibikeStation.BackendType.Velospot) "map velospot app launched" else "map publibike app launched",
                    mapOf(
                        "station_name" to station.name,
                        "station_address" to station.address,
                    ),
                )
                // The browser opens after the event is tracked, with the URL as captured.
                StringUtils.openBrowser(context, url)
                Unit
            }

            11 -> {
                val fragment = firstValue as MulticardFragment
                // A new ObservableField is made on each press, so progress state is never shared
                // between checks.
                val isTicketCheckInProgress = ObservableField<String?>()
                // Registering the job with the fragment ties it to the fragment as well as to its
                // lifecycle scope.
                fragment.addJob(
                    fragment.lifecycleScope.launch(
                        block = {
                            MulticardTicketCheck(
                            fragment,
                            isTicketCheckInProgress,
                            secondValue as Stop,
                            thirdValue as String,
                            )()
                        },
                    )
                )
                Unit
            }

            12 -> {
                val iban = firstValue as MutableState<*>
                val buttonEnabled = secondValue as MutableState<Boolean>
                // Spaces go and Locale.ROOT keeps upper-casing independent of the device locale.
                val input = Regex("\\s+").replace(iban.value as CharSequence, "").uppercase(Locale.ROOT)
                // Country length and format, reserved check digits and the mod-97 checksum must all pass
                val registry = IBANValidator()
                // This stays null when the input has fewer than two characters or its first two
                // letters match no known country, and the button is then disabled below.
                var specification: Validator? = null
                if (input.length >= 2) {
                    specification = registry.getValidator(input)
                }
                // length >= 5 guarantees that substring(2, 4) below is in range. The country's
                // pattern fixes the length.
                if (specification != null && specification.regexValidator.isValid(input) && input.length >= 5) {
                    val checkDigits = input.substring(2, 4)
                    // Check digits 00, 01 and 99 are rejected before the checksum is computed at
                    // all.
                    if (checkDigits != "00" && checkDigits != "01" && checkDigits != "99") {
                        // A CheckDigitException counts as an invalid IBAN instead of escaping from
                        // invoke.
                        val isChecksumValid = try {
                            IBANCheckDigit.IBAN_CHECK_DIGIT.isValid(input)
                        } catch (e: CheckDigitException) {
                            false
                        }
                        // On success the callback receives the normalised, space-free upper-case
                        // string. The early return skips disabling the button.
                        if (isChecksumValid) {
                            (thirdValue as Callback).invoke(input)
                            return Unit
                        }
                    }
                }
                // Every failing path ends here: unknown country, pattern mismatch, too short,
                // reserved check digits or bad checksum.
                buttonEnabled.value = false
                Unit
            }

            // After an item is added to the shop, offers a dialog with a choice between ordering
            // and continuing shopping.
            13 -> {
                val purchases = thirdValue as ShopLastPurchases
                // Without an activity, no dialog is shown and the callback is never reached.
                val activity = firstValue as AppCompatActivity?
                if (activity != null) {
                    activity.showMessageDialogWithResource(
                        R.string.shop_item_added_title,
                        R.string.shop_item_order_or_add_more,
                        ShopItemAction(
                            { (secondValue as Callback)(it) },
                            purchases,
                            1,
                        ),
                        R.string.continue_shopping,
                    )
                }
                Unit
            }

            14 -> {
                val scope = firstValue as CoroutineScope
                val sheetState = secondValue as SheetState
                val onDismissRequest = thirdValue as ButtonAction
                // Runs in the caller's scope, so cancelling that scope also stops the sheet
                // dismissal.
                scope.launch {
                    DismissSheetCoroutine(sheetState) { onDismissRequest.invoke() }
                }
                Unit
            }

            else -> {
                // The fallback is an option picker: the selected option, of any type and possibly
                // null, goes to the callback.
                val onOptionSelected = firstValue as Callback
                val isExpanded = thirdValue as MutableState<Boolean>
                onOptionSelected.invoke(secondValue)
                // The menu collapses only after the callback returns. If the callback throws, the
                // menu stays expanded.
                isExpanded.value = false
                Unit
            }
        }
    }
}
