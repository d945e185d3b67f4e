/*
 * Packs many small callbacks into one class: a constructor fixes a branch number and two captured
 * values, and invoke picks a call by branch, casting the captured values and its own arguments to
 * the types that call needs. Most branches hand the captured pair, firstArg cast to n_2, and s_2.W
 * of a constant to one call. Branches 13, 14 and 19 instead react to the lifecycle event in
 * secondArg by starting refresh or resume tasks on a view model's viewModelScope. Branch 17 opens
 * a birthdate picker, and the fallback fills an array of coroutine context elements.
 */
package app.ui3

import androidx.lifecycle.viewModelScope
import android.content.Context
import android.view.View
import androidx.compose.foundation.pager.Q_2
import androidx.compose.material3.g4_2
import androidx.compose.runtime.h0_2
import androidx.compose.runtime.n_2
import androidx.compose.runtime.s_2
import androidx.compose.ui.focus.g_2
import androidx.compose.ui.focus.r_2
import androidx.compose.ui.p_2
import androidx.lifecycle.Lifecycle.Event as x_2
import ch.mnc.zvv.oneapp.business.AppViewModel
import ch.mnc.zvv.oneapp.business.abos.AbosLambda
import ch.mnc.zvv.oneapp.business.abos.DrawerProduct
import ch.mnc.zvv.oneapp.business.abos.halftaxplus.activation.HtaPlusActivationViews
import ch.mnc.zvv.oneapp.business.bonus.BonusViews
import ch.mnc.zvv.oneapp.business.cico.CicoState
import ch.mnc.zvv.oneapp.business.cico.CicoViews
import ch.mnc.zvv.oneapp.business.home.HomeSectionType
import ch.mnc.zvv.oneapp.business.home.HomeViewModel
import ch.mnc.zvv.oneapp.business.home.views.main.SavedTripViews
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableRefreshTask
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableResumeTask
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableSearchViewModel
import ch.mnc.zvv.oneapp.business.home.views.timetable.TimetableViewModel
import ch.mnc.zvv.oneapp.business.map.MapViews
import ch.mnc.zvv.oneapp.business.shop.ShopViewModel
import ch.mnc.zvv.oneapp.business.tickets.TicketsRefreshTask
import ch.mnc.zvv.oneapp.business.tickets.TicketsViewModel
import ch.mnc.zvv.oneapp.extensions.CalendarExtensions
import ch.mnc.zvv.oneapp.models.HtaPlusBalanceInfo
import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.SavedTrip
import ch.mnc.zvv.oneapp.models.Ticket
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import home.HomeScreens
import java.util.ArrayList
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.A_2
import main.MainScreens
import screens.SelectionScreens
import screens.ShopScreens
import traveller.TravellerViews

/**
 * Invokable with two arguments that picks its body by branch. first and second are captured at
 * construction and cast per branch, so a value of the wrong type fails with ClassCastException
 * only when invoked. Branch 20 (measuring the pages of LinePushActivity) stands in
 * LinePushActivity.measurePage.
 */
class DispatchLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set once by a constructor; a value with no case of its own, such as 20, runs the else path.
     */
    val branch: Int
    val first: Any?
    val second: Any?

    constructor(branch: Int, first: Any?, second: Any?) {
        this.branch = branch
        this.first = first
        this.second = second
    }

    /**
     * Stores the same three values as the primary constructor but takes them in another order; the
     * Int before branch is discarded.
     */
    constructor(first: Any?, ignored: Int, branch: Int, second: Any?) {
        this.branch = branch
        this.first = first
        this.second = second
    }

    /**
     * Fixes branch 15 and stores callback in second and onDismiss in first, which are the slots
     * case 15 reads; the trailing Int is discarded.
     */
    constructor(callback: Function1<*, *>?, onDismiss: Function0<*>?, ignored: Int) {
        branch = 15
        second = callback
        first = onDismiss
    }

    /**
     * Every case returns Unit. Cases built from first and second read only firstArg, cast to n_2;
     * cases 13, 14 and 19 and the else path read only secondArg; case 17 reads firstArg as r_2.
     */
    override operator fun invoke(firstArg: Any?, secondArg: Any?): Any? {
        when (branch) {
            0 -> InteractionCenterViews.InteractionCenterCard(
                first as ArrayList<*>?,
                second as Function1<*, *>,
                firstArg as n_2,
                s_2.W(1)
            )

            1 -> TravellerViews.TravellerProducts(
                first as Traveller,
                second as List<*>?,
                firstArg as n_2,
                s_2.W(1)
            )

            2 -> TravellerViews.TravellerProductRow(
                first as Traveller,
                second as DrawerProduct,
                firstArg as n_2,
                s_2.W(1)
            )

            3 -> HtaPlusActivationViews.HtaPlusBalance(
                first as HtaPlusBalanceInfo?,
                second as Function0<*>?,
                firstArg as n_2,
                s_2.W(1)
            )

            4 -> BonusViews.BonusEventDate(
                first as Long?,
                second as String,
                firstArg as n_2,
                s_2.W(1)
            )

            5 -> CicoViews.CicoStateCard(
                first as CicoState,
                second as Function0<*>,
                firstArg as n_2,
                s_2.W(1)
            )

            6 -> CicoViews.PaymentMethodRow(
                first as PaymentMethod?,
                second as Function0<*>,
                firstArg as n_2,
                s_2.W(1)
            )

            7 -> CicoViews.CicoBottomSheet(
                first as g4_2,
                second as Function0<*>,
                firstArg as n_2,
                s_2.W(49)
            )

            8 -> io.sentry.config.a_2.f(
                first as HomeSectionType,
                second as androidx.compose.ui.s_2?,
                firstArg as n_2,
                s_2.W(1)
            )

            9 -> HomeScreens.HomeContent(
                first as HomeViewModel,
                second as Function2<*, *, *>,
                firstArg as n_2,
                s_2.W(1)
            )

            10 -> HomeScreens.HomeSections(
                first as ArrayList<*>?,
                second as Function2<*, *, *>,
                firstArg as n_2,
                s_2.W(1)
            )

            11 -> SavedTripViews.SavedTripCard(
                first as SavedTrip,
                second as Ticket?,
                firstArg as n_2,
                s_2.W(1)
            )

            12 -> androidx.work.impl.s_2.d(
                first as List<*>?,
                second as Q_2?,
                firstArg as n_2,
                s_2.W(1)
            )

            13 -> {
                val viewModel = first as TimetableViewModel
                val refreshAdapters = second as Function0<*>
                when (secondArg as x_2) {
                    // The old refreshJob goes to g(null) before being overwritten, and the new one
                    // is kept so a later pause or stop can reach it; refreshAdapters runs after
                    // A_2.w returns.
                    x_2.ON_RESUME -> {
                        viewModel.refreshJob?.g(null)
                        viewModel.refreshJob = A_2.w(
                            viewModel.viewModelScope, null, null,
                            TimetableRefreshTask(
                                viewModel, null
                            ), 3
                        )
                        refreshAdapters.invoke()
                    }

                    // Both events pass the job to g(null) and clear the field, so the next
                    // ON_RESUME finds null and skips that call; other events change nothing.
                    x_2.ON_PAUSE, x_2.ON_STOP -> {
                        viewModel.refreshJob?.g(null)
                        viewModel.refreshJob = null
                    }

                    else -> {}
                }
            }

            14 -> when (secondArg as x_2) {
                // First goes to g_2.a before the TimetableResumeTask is handed to A_2.w; the
                // result is not kept, so no pause or stop path can reach it.
                x_2.ON_RESUME -> {
                    g_2.a(first as g_2)
                    A_2.w(
                        (second as TimetableSearchViewModel).viewModelScope, null, null, TimetableResumeTask(
                            second as TimetableSearchViewModel, null
                        ), 3
                    )
                }

                else -> {}
            }

            15 -> SelectionScreens.SelectionContent(
                second as Function1<*, *>?,
                first as Function0<*>?,
                firstArg as n_2,
                s_2.W(1)
            )

            16 -> MapViews.PlaceResults(
                first as List<*>?,
                second as String?,
                firstArg as n_2,
                s_2.W(1)
            )

            // Does nothing unless a() on firstArg returns true; a chosen date goes back through
            // AbosLambda, which receives the birthdate holder.
            17 -> if ((firstArg as r_2).a()) {
                val birthdate = second as h0_2
                val datePickerDialog = MaterialStyledDatePickerDialog(
                    (first as Context)
                )
                datePickerDialog.setOnDateSetListener(
                    AbosLambda(
                        birthdate, 3
                    )
                )
                // Earliest selectable date and fallback birthdate, in epoch milliseconds
                datePickerDialog.datePicker.minDate = -2177452799000L
                // The upper bound is read when invoked, so no date after the moment the dialog
                // opens can be picked.
                datePickerDialog.datePicker.maxDate = CalendarExtensions.newCalendar().timeInMillis
                datePickerDialog.show()
                // The picker is moved to the stored birthdate after show(); a null value uses the
                // fixed default.
                val calendar = CalendarExtensions.newCalendar()
                val value = birthdate.value as Long?
                calendar.timeInMillis = value ?: 157766400000L
                // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH; MONTH counts from
                // 0, as updateDate expects, so a March date passes 2.
                datePickerDialog.datePicker.updateDate(
                    calendar.get(1),
                    calendar.get(2),
                    calendar.get(5)
                )
            }

            18 -> ShopScreens.ShopContent(
                first as ShopViewModel,
                second as Function1<*, *>?,
                firstArg as n_2,
                s_2.W(1)
            )

            19 -> when (secondArg as x_2) {
                x_2.ON_RESUME -> {
                    // The holder works as a skip-once flag: a true value suppresses this refresh
                    // and is reset to false. Resumes with true and then false therefore give no
                    // refresh and then a refresh. The value must be a non-null Boolean or the cast
                    // fails.
                    if (!((second as h0_2).value as Boolean)) {
                        A_2.w(
                            (first as TicketsViewModel).viewModelScope, null, null, TicketsRefreshTask(
                                first as TicketsViewModel, null
                            ), 3
                        )
                    }
                    (second as h0_2).value = false
                }

                else -> {}
            }

            21 -> MainScreens.MainContent(
                first as p_2?,
                second as AppViewModel,
                firstArg as n_2,
                s_2.W(1)
            )

            // Unlike the other call cases, s_2.W(1) comes first and firstArg second.
            22 -> com.ralderel.sdk.core.internal.utils.s_2.l(
                s_2.W(1),
                firstArg as n_2,
                first as androidx.compose.ui.s_2?,
                second as Function0<*>
            )

            else -> {
                // Stores each context element at the next index of the array
                val element = secondArg as CoroutineContext.Element
                // Post-increment: the first call writes index 0 and leaves the counter at 1; the
                // array needs one slot per call, or the store throws
                // ArrayIndexOutOfBoundsException.
                val index = (second as Ref.IntRef).element++
                (first as Array<CoroutineContext?>)[index] = element
            }
        }
        return Unit
    }

}
