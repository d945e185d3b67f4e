/*
 * Bottom sheet with a single action: it marks the receipts summary as the selected element of the
 * shared view model and dismisses itself, so that TravelsDetailsActivity's observer can react.
 */
package ch.mnc.zvv.oneapp.business.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder
import ch.mnc.zvv.oneapp.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.databinding.SimpleBinding

/**
 * The fragment manager re-creates the sheet (after a rotation) through the default, without a view
 * model: it then takes the one of its TravelsDetailsActivity, which the activity's store keeps.
 */
class TravelsDetailsSubmenuFragment(givenViewModel: TravelReceiptViewModel? = null) : BottomSheetDialogFragment() {

    /**
     * Resolved lazily, so requireActivity is first called in onCreateView, when the fragment is
     * already attached.
     */
    private val viewModel by lazy(LazyThreadSafetyMode.NONE) { givenViewModel ?: (requireActivity() as TravelsDetailsActivity).viewModel }

    private var unbinder: Unbinder? = null

    override fun getTheme(): Int {
        return R.style.AppBottomSheetDialogTheme
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Observes the fragment's lifecycle, not the view's. If the view is created again, the
        // same observer is added again, and the lifecycle registry ignores that repeat.
        lifecycle.addObserver(viewModel)

        val bindings = DataBindingUtil.inflate<SimpleBinding>(inflater, R.layout.travels_details_sheet, container, false)
        // Released in onDestroyView, so the bound views are not held once the sheet's view is
        // gone.
        unbinder = ButterKnife.bind(this, bindings.root)

        return bindings.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
    }

    @OnClick
    fun downloadAll() {
        // Set on the main thread before dismiss, so the activity's observer gets the value even
        // though the sheet closes right after.
        viewModel.selectedElement.value = "receipts summary"
        dismiss()
    }
}
