/*
 * Bottom sheet that edits a departure time on a TravelTimeEditViewModel through a data-bound
 * layout with Compose content inside it. Each resume resets the editing calendar from
 * departureMillis; Continue writes the calendar back and launches updateDepartureTime, while
 * Cancel only dismisses. A callback on isTimeEdited invalidates the sheet's view while the view
 * exists and is removed again in onDestroyView.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.lifecycle.viewModelScope
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.DepartureBoardSearchActivity
import ch.mnc.zvv.oneapp.extensions.DateUtils2
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.TimetableRadioBindingBase
import kotlinx.coroutines.launch

/**
 * Bottom sheet for the departure time. Edits go into departureCalendar and reach departureMillis
 * only through onContinue.
 * The fragment manager re-creates the sheet (after a rotation) through the default, without a view
 * model: it then edits the travel time of its screen's search, which the screen's view model keeps.
 */
class TravelTimeEditFragment(givenViewModel: TravelTimeEditViewModel? = null) : BottomSheetDialogFragment() {
    /**
     * Resolved on first use instead of in the constructor, because the activity is only reachable
     * once attached; any activity other than the two named ones fails the final cast.
     */
    internal val viewModel: TravelTimeEditViewModel by lazy(LazyThreadSafetyMode.NONE) {
        givenViewModel ?: (activity as? TimetableActivity)?.timetableViewModel?.tripSearch
            ?: (requireActivity() as DepartureBoardSearchActivity).viewModel.travelTimeEdit
    }
    private var unbinder: Unbinder? = null
    private var binding: TimetableRadioBindingBase? = null
    private var timeEditedCallback: Observable.OnPropertyChangedCallback? = null

    override fun getTheme(): Int {
        return R.style.ThemeOverlay_App_BottomSheetDialog
    }

    @OnClick
    fun onCancel() {
        dismiss()
    }

    @OnClick
    fun onContinue() {
        binding?.let {
            // it.viewModel is the model set in onCreateView, so the non-null assertion holds once
            // the view was created.
            val editViewModel = it.viewModel!!
            // Take over the edited calendar as the new departure time
            editViewModel.departureMillis.set(editViewModel.departureCalendar.get()!!.timeInMillis)
            // The update runs in the edit view model's scope, so it is not cut off when the sheet
            // is dismissed on the next line.
            editViewModel.viewModelScope.launch { editViewModel.updateDepartureTime() }
        }
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dataBinding: TimetableRadioBindingBase = DataBindingUtil.inflate(inflater, R.layout.timetable_radio, container, false)
        this.binding = dataBinding
        val view: View = dataBinding.getRoot()
        unbinder = ButterKnife.bind(this, view)
        dataBinding.setViewModel(viewModel)

        // The view model can outlive this view, so the callback is kept in a field to be removed
        // in onDestroyView; otherwise it would keep invalidating a destroyed view.
        timeEditedCallback = object : Observable.OnPropertyChangedCallback() {
            override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
                view.invalidate()
            }
        }.also { viewModel.isTimeEdited.addOnPropertyChangedCallback(it) }

        // The Compose content receives both the fragment and the binding, so it can reach the same
        // view model and dismiss the sheet.
        dataBinding.composeContent.setContent { TravelTimeEditContent(this, dataBinding) }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        timeEditedCallback?.let { viewModel.isTimeEdited.removeOnPropertyChangedCallback(it) }
        timeEditedCallback = null
        unbinder?.let {
            it.unbind()
        }
    }

    override fun onResume() {
        super.onResume()
        this.setCancelable(false)
        val dialog: Dialog? = this.dialog
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(true)
        }

        // Runs on every resume, so calendar edits not taken over by onContinue are dropped and the
        // picker restarts from the committed departureMillis.
        viewModel.departureCalendar.set(DateUtils2.createCalendar().apply {
            timeInMillis = viewModel.departureMillis.get()
        })
    }
}
