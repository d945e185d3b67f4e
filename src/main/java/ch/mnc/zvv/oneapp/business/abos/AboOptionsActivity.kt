/*
 * Lets the user set up a subscription offer by choosing its start date, class, duration, traveller
 * and zones, and each choice is written into the shared AboOffersViewModel. onCreate observes
 * every LiveData in the view model's selectionSources and calls updateOffers on each change, so a
 * selection handler only has to set its LiveData value. A date picked in the dialog goes through
 * updateValidFrom, which reloads offers in a coroutine only when the day changes. Errors from the
 * view model or from that reload end in an error dialog, and onContinue passes the order and the
 * traveller on to the purchase overview.
 */
package ch.mnc.zvv.oneapp.business.abos

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import app.databinding.AboBinding
import butterknife.OnCheckedChanged
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.business.map.MapZonesStopsActivity
import ch.mnc.zvv.oneapp.business.tickets.TicketSelectionSheet
import ch.mnc.zvv.oneapp.business.tickets.TravellerSource
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.launchCatching
import ch.mnc.zvv.oneapp.models.enums.ProductOptionsClass
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import app.dispatch.SwitchInvoker
import lambdas.TaskLambda
import app.compose.util.setPickerDate
import app.api.interceptor.ApiClient
import java.util.Calendar
import java.util.Date

class AboOptionsActivity : BaseActivity2() {

    /**
     * Created lazily on first access with no synchronisation, so it must only be read from the
     * main thread.
     */
    val viewModel: AboOffersViewModel by lazy(LazyThreadSafetyMode.NONE, SwitchInvoker(17, this, TaskLambda(this, 21)) as () -> AboOffersViewModel)

    override fun getScreenTitle(): String = getString(R.string.act_abo)

    @OnClick(R.id.action_edit_date)
    fun onDateEdit() {
        // Throws if no valid-from date has been set yet. A start date in the past is replaced by
        // the createCalendar time, so the picker never opens before its minimum.
        val validFrom = viewModel.validFromLiveData.value!!
        val initial = maxOf(validFrom, DateUtils2.createCalendar().timeInMillis)
        val dateDialog = MaterialStyledDatePickerDialog(this)
        dateDialog.setOnDateSetListener(DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            val date = DateUtils2.createCalendar()
            // Only year, month and day are replaced, so the other fields keep the values
            // createCalendar gave.
            date.set(Calendar.YEAR, year)
            date.set(Calendar.MONTH, month)
            date.set(Calendar.DAY_OF_MONTH, dayOfMonth)
            updateValidFrom(date.timeInMillis)
        })
        val calendar: Calendar = DateUtils2.createCalendar()
        dateDialog.datePicker.minDate = calendar.time.time
        val calendarMax: Calendar = DateUtils2.createCalendar()
        // The range runs from the createCalendar moment to 59 days later. For example, opened on 1
        // March, the last day that can be chosen is 29 April.
        calendarMax.add(Calendar.DAY_OF_YEAR, 59)
        dateDialog.datePicker.maxDate = calendarMax.time.time
        dateDialog.show()
        // Preselects the start date after the bounds have been set.
        dateDialog.datePicker.setPickerDate(Date(initial))
    }

    @OnCheckedChanged(R.id.option_one, R.id.option_two)
    fun onClassCheck(radioButton: RadioButton, checked: Boolean) {
        // Unchecking the other button fires this handler too, and returning early keeps it to one
        // update per change.
        if (!checked) return
        val clazz =
            if (radioButton.id == R.id.option_one)
                ProductOptionsClass.Class1
            else
                ProductOptionsClass.Class2
        viewModel.klassLiveData.value = clazz
    }

    @OnClick(R.id.action_open_map)
    fun onOpenMap() {
        // Without a zones filter the map is not opened.
        val zoneDisplay = viewModel.zonesFilterLiveData.value ?: return
        val intent = Intent(this, MapZonesStopsActivity::class.java)
        intent.putExtras(bundleOf("zones display" to zoneDisplay))
        startActivity(intent)
    }

    @OnCheckedChanged(R.id.duration_option_one, R.id.duration_option_two)
    fun onPeriodCheck(radioButton: RadioButton, checked: Boolean) {
        if (!checked) return
        val index =
            if (radioButton.id == R.id.duration_option_one)
                0
            else
                1
        // The first duration button maps to durationSegments[0] and the second to [1], so the list
        // needs at least two entries.
        viewModel.durationSegmentsLiveData.value = viewModel.durationSegments[index]
    }

    @OnClick(R.id.action_edit_one)
    fun onTravellerEdit() {
        val traveller = viewModel.travellerLiveData.value
        // When no traveller is set yet, null is passed rather than an empty list.
        val travellers = traveller?.let { listOf(it) }
        // This key must match the fragment result listener registered in onCreate, which hands the
        // result to onTravellersSelected.
        val dialog = TicketSelectionSheet(travellers, TravellerSource.DEFAULT, "REQUEST_TRAVELLERS")
        dialog.show(supportFragmentManager, dialog.tag)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bindings: AboBinding = DataBindingUtil.inflate(layoutInflater, R.layout.abo, null, false)
        bindings.setViewModel(viewModel)
        setContentBinding(bindings)

        // Any change to a selection LiveData requests the offers again, and the observers stop
        // with this activity's lifecycle.
        for (source in viewModel.selectionSources) {
            source.observe(this) { viewModel.updateOffers() }
        }
        viewModel.errorLiveData.observe(this) { error -> showError(error) }
        // Registered in every onCreate so that results delivered after the activity is recreated
        // still reach the view model.
        supportFragmentManager.setFragmentResultListener("REQUEST_TRAVELLERS", this) { _, result ->
            viewModel.onTravellersSelected(result)
        }
    }

    private fun showError(message: String) = showErrorDialog(message)

    /** Shows the API error's message, or the generic error text when it has none. */
    private fun showError(error: Exception) =
        showErrorDialog(ApiClient.toApiError(error)?.message ?: getString(R.string.error))

    @OnClick(R.id.action_continue)
    fun onContinue() {
        // Continues only when both a selected offer and a traveller exist; otherwise the click
        // does nothing.
        val novaOffer = viewModel.novaOrder.selectedNovaOffer
        if (novaOffer == null) {
            return
        }
        val traveller = viewModel.travellerLiveData.value
        if (traveller == null) {
            return
        }
        val intent = Intent(this, AboPurchaseOverviewActivity::class.java)
        intent.putExtras(bundleOf(
            "BUNDLE_NOVA_ORDER" to viewModel.novaOrder,
            "traveller" to traveller
        ))
        startActivity(intent)
    }

    // Reloads the offers only when the chosen day differs from the day of the current offers
    fun updateValidFrom(millis: Long?) {
        // This is null when no offers are loaded, and null never equals a day number, so the first
        // date picked always reloads.
        val currentDateOfYear = viewModel.novaOffers.firstOrNull()?.validFromTime?.let {
            DateUtils2.getDayOfYear(it)
        }
        // A null millis is compared as the createCalendar time. Only the day of the year is
        // compared, so offers for day 45 and a pick on day 45 cause no reload, even when the years
        // differ.
        if (currentDateOfYear != DateUtils2.getDayOfYear(millis ?: DateUtils2.createCalendar().timeInMillis)) {
            // The reload job is handed to trackJob, and a failure inside validFrom goes to
            // showError instead of propagating.
            trackJob(lifecycleScope.launchCatching(
                block = { viewModel.validFrom(millis, false) },
                onError = { error -> showError(error) }
            ), null)
        }
    }

}
