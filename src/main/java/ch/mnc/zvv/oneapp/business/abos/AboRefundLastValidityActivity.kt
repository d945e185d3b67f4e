/*
 * Lets the user pick the last day of validity for a subscription refund and then start the refund.
 * The view model comes from Koin with parameters. Its validFromLiveData fills the search field,
 * and its lastValidityLiveData is handled by a callback that reloads the refund offer. The date
 * picker writes through updateValidity, and the refund button hands the current refund offer to
 * the product refund overview unless the refund amount is zero.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import app.databinding.AbosBinding
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnFocusChange
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.common.CommonHelper
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import di.Injector
import dialogs.showMessageDialogWithResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition
import lambdas.TaskLambda
import app.compose.util.setPickerDate
import java.util.Calendar
import java.util.Date

class AboRefundLastValidityActivity : BaseActivity2() {

    val viewModel: AboRefundViewModel by viewModel(parameters = TaskLambda(this, 23) as ParametersDefinition)

    override fun getScreenTitle(): String = getString(R.string.product_refund_page_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindings: AbosBinding = DataBindingUtil.inflate(layoutInflater, R.layout.abos, null, false)
        bindings.viewModel = viewModel
        setContentBinding(bindings)
        // Binds after setContentBinding so that the annotated views already exist in the decor
        // view.
        unbinder = ButterKnife.bind(this, window.decorView)
        // Each new date is written into the search field as formatted text.
        viewModel.validFromLiveData.observe(this) { millis ->
            (binding as AbosBinding?)?.searchInput?.setText(DateUtils2.formatDate(millis))
        }
        // A chosen date that differs from the offer's reloads the refund offer for it.
        viewModel.lastValidityLiveData.observe(this, AboRefundLastValidityCallback(this, 0))
    }

    /** Redraws the bound views from the view model after the refund offer was reloaded. */
    fun updateViews() {
        (binding as AbosBinding?)?.invalidateAll()
    }

    @OnFocusChange(R.id.search_input)
    fun onFocusChange(view: View, hasFocus: Boolean) {
        (binding as AbosBinding?)?.searchInput?.hint = getString(if (hasFocus) R.string.product_refund_starting_date else R.string.search_date)
        // The keyboard is requested only on gaining focus; losing focus just swaps the hint.
        if (hasFocus) {
            // The input manager is looked up from the app injector rather than from the context.
            val manager = Injector.get(InputMethodManager::class.java, null) as InputMethodManager
            manager.showSoftInput((binding as AbosBinding?)?.searchInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    @OnClick(R.id.action_edit_date)
    fun onDateEdit() {
        val dateDialog = MaterialStyledDatePickerDialog(this)
        dateDialog.setOnDateSetListener(DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val date = DateUtils2.createCalendar()
            date.set(Calendar.YEAR, year)
            date.set(Calendar.MONTH, month)
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            viewModel.updateValidity(date.timeInMillis)
        })
        val calendar: Calendar = DateUtils2.createCalendar()
        // The earliest selectable date is the later of the customer's valid-from time and the
        // createCalendar time.
        dateDialog.datePicker.minDate = maxOf(viewModel.leistung.customerValidFromTime, calendar.timeInMillis)
        val calendarMax: Calendar = DateUtils2.createCalendar()
        calendarMax.timeInMillis = viewModel.leistung.lastValidTime
        // The latest selectable date is two days before the last valid day, with its hour set to
        // 0. For example, a last valid day of 20 May gives 18 May at hour 0, and minutes and
        // seconds are kept.
        calendarMax.add(Calendar.DAY_OF_YEAR, -2)
        calendarMax.set(Calendar.HOUR_OF_DAY, 0)
        dateDialog.datePicker.maxDate = calendarMax.timeInMillis
        dateDialog.show()
        // Throws if no valid-from date is set. The date is preselected after show(), once the
        // bounds are applied.
        dateDialog.datePicker.setPickerDate(Date(viewModel.validFromLiveData.value!!))
    }

    @OnClick(R.id.refund_btn)
    fun onRefundNow() {
        // With a refund amount of zero, a notice is shown instead of opening the overview.
        if (viewModel.novaSavOffer.refundAmount == 0) {
            currentDialog = showMessageDialogWithResource(R.string.refund_not_possible)
            return
        }
        CommonHelper.startProductRefundOverview(this, viewModel.abo, viewModel.novaSavOffer, viewModel.paymentMethodType, null)
    }
}
