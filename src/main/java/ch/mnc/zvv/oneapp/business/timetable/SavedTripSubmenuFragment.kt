/*
 * Shows a bottom sheet for one saved trip, where tapping the remove row deletes that trip. Views
 * are bound with ButterKnife in onCreateView and unbound in onDestroyView. A remove click deletes
 * the trip through the view model and dismisses the sheet. It then either finishes the host
 * activity or shows a message, depending on the arguments' finish flag.
 */
package ch.mnc.zvv.oneapp.business.timetable

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.home.TripSubscriptionViewModel
import ch.mnc.zvv.oneapp.models.SavedTrip
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.androidx.viewmodel.ext.android.viewModel
import utils.ContextUtils.showMessage

class SavedTripSubmenuFragment : BottomSheetDialogFragment() {

    /**
     * Read on first access; the parcelable "savedTrip" argument (SubmenuArgumentsProvider kind 0),
     * which throws if absent.
     */
    private val savedTrip: SavedTrip by lazy { SubmenuArgumentsProvider(this, 0)() as SavedTrip }

    /**
     * The "finishRequired" argument (SubmenuArgumentsProvider kind 1); a missing key reads as
     * false, so the message branch runs.
     */
    private val finishActivity: Boolean by lazy { SubmenuArgumentsProvider(this, 1)() as Boolean }

    /**
     * Kept so onDestroyView can release the ButterKnife bindings; stays null until onCreateView
     * runs.
     */
    private var unbinder: Unbinder? = null

    private val viewModel: TripSubscriptionViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_menu_submenu, container, false)
        // Binds the @OnClick handler below to the inflated view; without this the remove row does
        // nothing.
        unbinder = ButterKnife.bind(this, view)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        val unbinder = this.unbinder
        if (unbinder != null) {
            unbinder.unbind()
        }
    }

    override fun getTheme(): Int {
        return R.style.Theme_ZVV_ModalBottomSheetDialog
    }


    @OnClick(R.id.linear_layout_bar_menu_submenu_remove_subscription)
    fun onRemove() {
        // The lazy savedTrip is first read here, so a missing argument throws before dismiss runs.
        viewModel.deleteSavedTrip(savedTrip)
        this.dismiss()

        if (finishActivity) {
            // getActivity can return null when the fragment is not attached, and then finish is
            // skipped.
            val activity = getActivity()
            if (activity != null) {
                activity.finish()
            }
        } else {
            showMessage(2131953593)
        }
    }

}
