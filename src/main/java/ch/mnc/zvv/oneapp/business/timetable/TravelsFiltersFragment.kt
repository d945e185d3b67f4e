/*
 * Bottom sheet for picking the timeframe of the travel list on the activity-scoped
 * SubscriptionProfileViewModel. Each preset sets timeframeType, reloads the data and closes the
 * sheet. The two date edits close the sheet first and open a date picker limited to the last 18
 * months, whose TravelsFilterDateListener gets this fragment, the activity and true for the start
 * or false for the end date. onContinue switches to RANGE and reloads with whatever dates the view
 * model then holds.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.activityViewModels
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.profile.SubscriptionProfileViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.TimeframeType
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.datepicker.MaterialStyledDatePickerDialog
import app.databinding.ProfileTypeBinding
import app.compose.util.setPickerDate
import java.util.Calendar
import java.util.Date

class TravelsFiltersFragment : BottomSheetDialogFragment() {
    private var unbinder: Unbinder? = null

    /**
     * Scoped to the activity, so the chosen timeframe and dates survive this sheet's dismissal and
     * are shared with the screen that lists the travels.
     */
    val viewModel: SubscriptionProfileViewModel by activityViewModels()

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    @OnClick
    fun onCurrentMonth() {
        // timeframeType must be set before loadData, which then loads for the new timeframe.
        viewModel.timeframeType = TimeframeType.CURRENT_MONTH
        viewModel.loadData()
        dismiss()
    }

    @OnClick
    fun onLastMonth() {
        viewModel.timeframeType = TimeframeType.LAST_MONTH
        viewModel.loadData()
        dismiss()
    }

    @OnClick
    fun onCurrentYear() {
        viewModel.timeframeType = TimeframeType.CURRENT_YEAR
        viewModel.loadData()
        dismiss()
    }

    @OnClick
    fun onLast18Months() {
        viewModel.timeframeType = TimeframeType.LAST_18_MONTHS
        viewModel.loadData()
        dismiss()
    }

    @OnClick
    fun onFromDateEdit() {
        // Taken before dismiss so the date listener still has an activity after the sheet is gone.
        val activity: FragmentActivity = requireActivity()
        dismiss()

        val datePickerDialog: MaterialStyledDatePickerDialog = MaterialStyledDatePickerDialog(requireContext())
        datePickerDialog.setOnDateSetListener(TravelsFilterDateListener(this, activity, true))
        val datePicker = datePickerDialog.datePicker
        // The earliest selectable day is 18 months before now and the latest is now, so a future
        // day cannot be picked.
        datePicker.minDate = DateUtils2.createCalendar().apply {
            add(Calendar.MONTH, -18)
        }.timeInMillis
        datePickerDialog.datePicker.maxDate = DateUtils2.createCalendar().timeInMillis
        datePickerDialog.show()
        // The start date is read from emailObservable, which must hold epoch milliseconds as a
        // Long or the cast throws; it is set after show.
        datePickerDialog.datePicker.setPickerDate(Date(viewModel.emailObservable.get() as Long))
    }

    @OnClick
    fun onToDateEdit() {
        val activity: FragmentActivity = requireActivity()
        dismiss()

        val datePickerDialog: MaterialStyledDatePickerDialog = MaterialStyledDatePickerDialog(requireContext())
        datePickerDialog.setOnDateSetListener(TravelsFilterDateListener(this, activity, false))
        val datePicker = datePickerDialog.datePicker
        datePicker.minDate = DateUtils2.createCalendar().apply {
            add(Calendar.MONTH, -18)
        }.timeInMillis
        datePickerDialog.datePicker.maxDate = DateUtils2.createCalendar().timeInMillis
        datePickerDialog.show()
        // The end date is read from nameObservable under the same Long rule as the start date.
        datePickerDialog.datePicker.setPickerDate(Date(viewModel.nameObservable.get() as Long))
    }

    @OnClick
    fun onContinue() {
        // No dates are set here; RANGE uses the dates already stored in the view model.
        viewModel.timeframeType = TimeframeType.RANGE
        viewModel.loadData()
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: ProfileTypeBinding = DataBindingUtil.inflate(inflater, R.layout.profile_type, container, false)
        val view: View = binding.getRoot()
        unbinder = ButterKnife.bind(this, view)
        binding.setViewModel(viewModel)
        return view
    }

    /**
     * Releases the ButterKnife bindings made in onCreateView so the click targets no longer point
     * at the destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.let {
            it.unbind()
        }
    }
}
