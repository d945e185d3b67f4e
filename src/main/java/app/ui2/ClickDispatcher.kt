package app.ui2

import androidx.lifecycle.lifecycleScope
import actionsheet.ActionSheetDialog
import actionsheet.DefaultActionListener
import android.app.Activity
import android.location.Location
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import app.creditcard.CardPaymentFragment
import ch.datatrans.payment.bottomsheet.ErrorView
import ch.datatrans.payment.creditcard.PlaceholderTextField
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarActivity
import ch.mnc.zvv.oneapp.business.abos.AboBonusPassCalendarHandler
import ch.mnc.zvv.oneapp.business.abos.BonusPassFlex
import ch.mnc.zvv.oneapp.business.abos.DayViewHolder
import ch.mnc.zvv.oneapp.business.common.RequestLocationJob
import ch.mnc.zvv.oneapp.business.common.SearchOrigin
import ch.mnc.zvv.oneapp.business.common.SearchStopActivity
import ch.mnc.zvv.oneapp.business.home.HomeBottomSheet
import ch.mnc.zvv.oneapp.business.onboarding.AddSwissPassManuallyActivity
import ch.mnc.zvv.oneapp.business.profile.EditTravellerActivity
import ch.mnc.zvv.oneapp.business.timetable.DispatchingFunction
import ch.mnc.zvv.oneapp.business.timetable.TimetableActivity
import ch.mnc.zvv.oneapp.extensions.newCalendar
import ch.sbb.swisspass.mobile.FingerprintDialog
import ch.sbb.swisspass.mobile.SwissPassMobileBackView
import ch.sbb.swisspass.mobile.SwissPassMobileState
import com.ralderel.sdk.core.internal.conversation.ui.l_2
import com.ralderel.sdk.core.internal.conversation.ui.p_2
import dialogactions.ActivationDialogAction
import dialogs.DialogUtils
import intents.IntentUtils
import io.sentry.config.a_2
import java.util.Calendar
import kotlinx.coroutines.launch
import klarna.PaymentFragment
import app.paymentselection.FooterClickAction
import app.paymentselection.PaymentMethodAdapter
import app.paymentselection.SessionGuard

/**
 * One listener class for many views. kind picks the handler and target is cast per branch, so a
 * mismatch throws ClassCastException only at click time.
 */
class ClickDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> ErrorView.handleClick(target as kotlin.jvm.functions.Function0, view)
            1 -> PlaceholderTextField.handleClick(target as PlaceholderTextField, view)
            2 -> {
                val viewModel = (target as CardPaymentFragment).viewModel()
                val inputState = viewModel.inputState
                // Text, posted input, card type and validity are all cleared before updateState
                // recomputes from them.
                inputState.resetPending = true
                inputState.text = ""
                viewModel.inputText.postValue("")
                viewModel.cardType.value = null
                viewModel.setInputValid(false)
                viewModel.updateState()
            }
            3 -> {
                val adapter = target as PaymentMethodAdapter
                val footerAction = FooterClickAction(adapter)
                // Only the first click is handled
                if (SessionGuard.clickHandled.compareAndSet(false, true)) {
                    footerAction.invoke()
                }
            }
            4 -> {
                val activity = target as AboBonusPassCalendarActivity
                val value = activity.viewModel().bonusPassFlex.value
                // The result may carry a null pass under "abo bonuspassflex".
                activity.setResult(Activity.RESULT_OK, IntentUtils.intentOf("abo bonuspassflex" to value))
                activity.finishAfterTransition()
            }
            5 -> {
                val dayView = target as DayViewHolder
                val bonusPass = dayView.aboBonusPassViewModel.bonusPassFlex.value as BonusPassFlex?
                if (bonusPass == null || !bonusPass.isRefunded) {
                    val currentPass = dayView.aboBonusPassViewModel.bonusPassFlex.value as BonusPassFlex?
                    val activations = currentPass?.activations ?: emptyList()
                    val activationTimes = activations.map { activation -> activation.validFromTime }
                    val dayOfYear = dayView.calendarDay().date.dayOfYear
                    val currentYear = dayView.currentYear
                    val currentDayOfYear = dayView.currentDayOfYear
                    val isToday = dayOfYear == currentDayOfYear && currentYear == dayView.calendarDay().date.year
                    val activity = dayView.calendarActivity()
                    // Only today or later days of the shown month that are not locked react to clicks
                    if ((dayView.calendarDay().date.year > currentYear ||
                                dayView.calendarDay().date.dayOfYear >= currentDayOfYear &&
                                currentYear == dayView.calendarDay().date.year &&
                                dayView.calendarDay().owner == com.kizitonwose.calendarview.model.DayOwner.THIS_MONTH) &&
                        !(dayView.lockedDays.getOrDefault(dayView.calendarDay(), false) as Boolean)
                    ) {
                        val excludeToday = activity.excludeToday
                        // Same as !(excludeToday && isToday): with excludeToday set, only today is
                        // skipped.
                        if (excludeToday && !isToday || !excludeToday) {
                            // Activation millis are matched on DAY_OF_YEAR only.
                            val hasActivationOnDay = activationTimes.any { time ->
                                val calendar = newCalendar()
                                calendar.timeInMillis = time
                                calendar.get(Calendar.DAY_OF_YEAR) == dayView.calendarDay().date.dayOfYear
                            }
                            // Today without an activation and with an invalid flex status shows a
                            // dialog. The return stops all further dialogs.
                            if (!hasActivationOnDay && dayView.calendarDay().date.dayOfYear == currentDayOfYear) {
                                val latestPass = dayView.aboBonusPassViewModel.bonusPassFlex.value as BonusPassFlex?
                                if (latestPass != null && !latestPass.bonusFlexStatusValid) {
                                    DialogUtils.showDialog(activity, 2131951863, 2131953045,
                                        AboBonusPassCalendarHandler(dayView, activity, 0),
                                        2131951921, null, null, null, 112)
                                    return
                                }
                            }
                            val isActivatedOnDay = activationTimes.any { time ->
                                val calendar = newCalendar()
                                calendar.timeInMillis = time
                                calendar.get(Calendar.DAY_OF_YEAR) == dayView.calendarDay().date.dayOfYear
                            }
                            // Another day that has an activation gets the activation dialog with
                            // the full list, and the return skips the generic dialog below.
                            if (isActivatedOnDay && dayView.calendarDay().date.dayOfYear != currentDayOfYear) {
                                DialogUtils.showDialog(activity, 2131951862, 2131953045,
                                    ActivationDialogAction(dayView, activity, activations, 3), 2131951921, null, null,
                                    null, 112)
                                return
                            }
                            // Today with an activation, or today with a valid status, falls
                            // through here without any dialog.
                            if (dayView.calendarDay().date.dayOfYear != currentDayOfYear) {
                                DialogUtils.showDialog(activity, 2131951861, 2131953045,
                                    AboBonusPassCalendarHandler(dayView, activity, 1), 2131951921, null,
                                    null, null, 112)
                            }
                        }
                    }
                }
            }
            6 -> {
                val activity = target as SearchStopActivity
                val location = activity.locationViewModel().currentLocation.value as Location?
                if (location != null) {
                    activity.searchViewModel().searchNearby(location)
                } else {
                    activity.clearInput()
                    activity.searchOrigin = SearchOrigin.CurrentLocation
                    activity.searchViewModel().isLoading.value = true
                    activity.lifecycleScope.launch(block = RequestLocationJob(activity, null))
                }
            }
            // The clicked view is passed to the function.
            7 -> (target as kotlin.jvm.functions.Function1<View, Any?>).invoke(view)
            8 -> (target as HomeBottomSheet).dismiss()
            9 -> {
                val activity: BaseActivity = target as AddSwissPassManuallyActivity
                // The dialog is kept in currentDialog.
                activity.currentDialog = DialogUtils.showDialog(activity, 2131951763, null, null, null, null,
                    DispatchingFunction(activity, 5), null, 94)
            }
            10 -> {
                val activity = target as EditTravellerActivity
                val text = activity.getString(2131951772)
                activity.currentDialog = DialogUtils.showTextDialog(activity, text, null, null, null, null, null, null, null, null, 1022)
            }
            11 -> {
                val activity = target as TimetableActivity
                activity.timetableViewModel().pendingSearch.set(null)
                activity.refresh()
            }
            12 -> {
                val dialog = target as FingerprintDialog
                // Listening is flagged off and progress shown before the helper stops. With a null
                // binding only the progress step is skipped.
                dialog.isListening = false
                val binding = dialog.binding
                val progressBar: View? = if (binding != null) binding.progressBar as ProgressBar else null
                if (progressBar != null) {
                    progressBar.visibility = View.VISIBLE
                }
                dialog.fingerprintUIHelper.stopListening()
                val listener = dialog.fingerprintListener
                // The listener gets result 0 before finish.
                listener.setResult(0)
                listener.finish()
            }
            13 -> {
                val backView = target as SwissPassMobileBackView
                (backView.binding.overlay as FrameLayout).visibility = View.GONE
                // The overlay is hidden before the shared state is updated with true.
                SwissPassMobileState.shared.update(true)
            }
            14 -> {
                val conversationView = target as p_2
                val draggable = conversationView.f
                if (draggable != null) {
                    a_2.L(l_2(conversationView, draggable), conversationView)
                }
            }
            15 -> {
                val dialog = target as ActionSheetDialog
                val listener = dialog.viewModel().listener
                // The listener is optional. Its callback is told before the dialog is dismissed,
                // and a listener of another type throws on the cast.
                if (listener != null) {
                    (listener as DefaultActionListener).callback.onDismiss()
                }
                dialog.dismiss()
            }
            16 -> {
                val viewModel = (target as PaymentFragment).viewModel()
                // Loading is cleared before the close event is posted.
                viewModel.isLoading.postValue(false)
                viewModel.closeEvent.postValue(Unit)
            }
            else -> (target as me.ibrahimsn.lib.internal.ui.j_2).dismiss()
        }
    }
}
