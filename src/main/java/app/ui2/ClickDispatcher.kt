/*
 * Serves many screens from one View.OnClickListener. Kind, fixed at construction, picks a branch,
 * and target is cast to what that branch needs, so a mismatched pair throws ClassCastException on
 * the first click. Most branches act directly on an activity, sheet or view holder by finishing
 * with a result, dismissing, reloading or opening a dialog. The calendar day branch filters the
 * clicked date through several checks before choosing among three message dialogs.
 */
package app.ui2

import androidx.lifecycle.lifecycleScope
import android.app.Activity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import ch.datatrans.payment.bottomsheet.ErrorView
import ch.datatrans.payment.creditcard.PlaceholderTextField
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarHandler
import ch.mnc.zvv.oneapp.business.abos.DayViewHolder
import ch.mnc.zvv.oneapp.business.common.StopSearchOrigin
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.home.HomeBottomSheet
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.timetable.DispatchingFunction
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.extensions.newCalendar
import ch.sbb.swisspass.mobile.SdkClickListener
import ch.sbb.swisspass.mobile.SwissPassMobileBackView
import app.callbacks.SwitchLambda2
import dialogs.showAlertDialog
import dialogs.showMessageDialog
import utils.ContextUtils
import io.sentry.config.a_2
import java.util.Calendar
import kotlinx.coroutines.launch
import app.paymentselection.FooterClickAction
import app.paymentselection.PaymentMethodAdapter
import app.paymentselection.SessionGuard

class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            // Runs the stored function without the clicked view, while kind 7 passes the view on.
            0 -> (target as kotlin.jvm.functions.Function0<*>).invoke()
            1 -> PlaceholderTextField.handleClick(target as PlaceholderTextField, view)
            // Kinds 2, 14, 15 and 16 are built by no caller in the tree, and what they need exists
            // nowhere: the card number form's view model (CardPaymentFragment has none), the chat
            // indicator's click step, the action sheet dialog and the Klarna screen.
            2 -> {
                throw UnsupportedOperationException("the card number form's view model is not in the tree")
            }
            3 -> {
                val adapter = target as PaymentMethodAdapter
                val footerAction = FooterClickAction(adapter)
                // Only the first click is handled
                if (SessionGuard.claimed.compareAndSet(false, true)) {
                    footerAction.invoke()
                }
            }
            4 -> {
                val activity = target as AboBonusPassCalendarActivity
                val value = activity.viewModel.bonusPassFlexLiveData.value
                // The current LiveData value, possibly null, goes back under the "abo
                // bonuspassflex" key.
                activity.setResult(Activity.RESULT_OK, ContextUtils.intentOf("abo bonuspassflex" to value))
                // Plays any exit transition before the activity finishes.
                activity.finishAfterTransition()
            }
            5 -> {
                val dayView = target as DayViewHolder
                val bonusPass = dayView.presenter!!.bonusPassFlexLiveData.value
                // A refunded pass makes every day inert, but a null pass still lets the click
                // through.
                if (bonusPass == null || !bonusPass.isRefunded) {
                    val currentPass = dayView.presenter!!.bonusPassFlexLiveData.value
                    val activations = currentPass?.activations ?: emptyList()
                    val activationTimes = activations.map { activation -> activation.validFromTime }
                    val dayOfYear = dayView.day.date.dayOfYear
                    val currentYear = dayView.year
                    val currentDayOfYear = dayView.dayOfYear
                    // For example, dayOfYear 45 counts as today only when dayView.dayOfYear is 45
                    // and the day's year equals dayView.year.
                    val isToday = dayOfYear == currentDayOfYear && currentYear == dayView.day.date.year
                    val activity = dayView.activity
                    // Only today or later days of the shown month that are not locked react to clicks
                    if (((dayView.day.date.year > currentYear ||
                                dayView.day.date.dayOfYear >= currentDayOfYear &&
                                currentYear == dayView.day.date.year) &&
                                dayView.day.owner == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH) &&
                        !dayView.selectedDays.getOrDefault(dayView.day, false)
                    ) {
                        // With today as day 100 of 2024, the filter above lets through day 101 of
                        // 2024 or day 5 of 2025 (given the month and lock conditions hold), but
                        // not day 99 of 2024.
                        val excludeToday = activity.dialogShown
                        // Equivalent to !excludeToday || !isToday: once dialogShown is true,
                        // clicks on today are skipped.
                        if (excludeToday && !isToday || !excludeToday) {
                            // Activation millis are matched on YEAR and DAY_OF_YEAR.
                            val hasActivationOnDay = activationTimes.any { time ->
                                val calendar = newCalendar()
                                calendar.timeInMillis = time
                                calendar.get(Calendar.YEAR) == dayView.day.date.year &&
                                    calendar.get(Calendar.DAY_OF_YEAR) == dayView.day.date.dayOfYear
                            }
                            // Today without an activation shows a dialog only for an invalid
                            // bonus-flex status. With a valid one the click ends with no dialog,
                            // because both later checks need !isToday.
                            if (!hasActivationOnDay && isToday) {
                                val latestPass = dayView.presenter!!.bonusPassFlexLiveData.value
                                if (latestPass != null && !latestPass.bonusFlexStatusValid) {
                                    activity.showMessageDialog(2131951863, 2131953045,
                                        2131951921, AboBonusPassCalendarHandler(dayView, activity, 0))
                                    return
                                }
                            }
                            val isActivatedOnDay = activationTimes.any { time ->
                                val calendar = newCalendar()
                                calendar.timeInMillis = time
                                calendar.get(Calendar.YEAR) == dayView.day.date.year &&
                                    calendar.get(Calendar.DAY_OF_YEAR) == dayView.day.date.dayOfYear
                            }
                            // A later day that already has an activation gets its own dialog,
                            // whose handler receives the activation list.
                            if (isActivatedOnDay && !isToday) {
                                activity.showMessageDialog(2131951862, 2131953045,
                                    2131951921, SwitchLambda2(dayView, activity, activations, 3))
                                return
                            }
                            // Reached only for a later day with no activation.
                            if (!isToday) {
                                activity.showMessageDialog(2131951861, 2131953045,
                                    2131951921, AboBonusPassCalendarHandler(dayView, activity, 1))
                            }
                        }
                    }
                }
            }
            6 -> {
                val activity = target as SearchStopActivity
                val location = activity.locationViewModel.locationLive.value
                // A known location is used at once. Otherwise the selection is reset, the mode is
                // set to current location and loading is shown before permissions are requested.
                if (location != null) {
                    activity.searchViewModel.onLocationFound(location)
                } else {
                    activity.resetSelection()
                    activity.searchMode = StopSearchOrigin.CurrentLocation
                    activity.searchViewModel.loading.value = true
                    // lifecycleScope cancels this coroutine if the activity is destroyed while the
                    // permission request is pending.
                    activity.lifecycleScope.launch { activity.requestLocationPermissions() }
                }
            }
            // Only Function1 is checked at runtime, because the View type argument is erased.
            7 -> (target as kotlin.jvm.functions.Function1<View, Any?>).invoke(view)
            8 -> (target as HomeBottomSheet).dismiss()
            9 -> {
                val activity: BaseActivity = target as AddSwissPassManuallyActivity
                // The dialog is kept in currentDialog, and its negative action forwards its
                // argument to DispatchingFunction kind 5 for this activity.
                activity.currentDialog = activity.showAlertDialog(2131951763,
                    negativeAction = { DispatchingFunction(activity, 5)(it) })
            }
            10 -> {
                val activity = target as EditTravellerActivity
                val text = activity.getString(2131951772)
                // The message is resolved from resources first, and the resulting dialog is kept
                // in currentDialog.
                activity.currentDialog = activity.showMessageDialog(text)
            }
            11 -> {
                val activity = target as TimetableActivity
                activity.timetableViewModel.viaStop.set(null)
                activity.reloadTimetable()
            }
            // Kinds 12 and 13 are the SwissPass SDK's own buttons.
            12, 13 -> SdkClickListener(target!!, kind).onClick(view)
            14 -> throw UnsupportedOperationException("the chat indicator's click step is not in the tree")
            15 -> {
                throw UnsupportedOperationException("the action sheet dialog is not in the tree")
            }
            16 -> {
                throw UnsupportedOperationException("the Klarna payment screen is not in the tree")
            }
            else -> (target as me.ibrahimsn.lib.internal.ui.CountryPickerBottomSheet).dismiss()
        }
    }
}
