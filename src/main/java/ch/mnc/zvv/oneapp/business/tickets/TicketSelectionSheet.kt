/*
 * A bottom sheet where the user picks travellers, dogs and bikes, sending them back as a fragment
 * result under the caller's request key. The selection lives in a TravellerSelectionViewModel2
 * built from the given travellers and selectionInput, and the Compose content is set into the
 * inflated frame in onCreateView. On a state save the selected travellers go into the bundle and
 * are put back into the view model when the view is created again.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.setFragmentResult
import app.databinding.ComposeFrameBinding
import app.input.mainHandler
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.DataBindingBottomSheetFragment
import ch.mnc.zvv.oneapp.business.home.IntentBundleExtras
import ch.mnc.zvv.oneapp.business.shop.ShopContentLambda
import ch.mnc.zvv.oneapp.models.Traveller
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

/**
 * DialogFragment for the Selection of passengers.
 * The no-argument constructor lets the fragment manager re-create the sheet (after a rotation);
 * such a sheet has lost its caller's selection input and request, and closes.
 */
class TicketSelectionSheet(
    val travellers: List<Traveller>?,
    val selectionInput: ShopSelection,
    val request: String
) : DataBindingBottomSheetFragment<ComposeFrameBinding>() {

    /**
     * The null travellers make the view model start from an empty list.
     */
    constructor() : this(null, UnlimitedLimits, "")

    companion object {
        private val BUNDLE_SELECTED_TRAVELLERS = "BUNDLE_SELECTED_TRAVELLERS"
    }

    /** Hands the selection, persons sorted by birth date, dogs and bikes, back to [request]. */
    fun confirmSelection() {
        // A null live value counts as no travellers.
        val selected = shopViewModel.selectedTravellersLive.value ?: emptyList()
        // Persons are sorted by ascending birthdate, so someone born in 1980 comes before someone
        // born in 2001.
        setFragmentResult(
            request,
            bundleOf(
                "BUNDLE_TRAVELLERS" to ArrayList(selected.sortedBy { it.birthdate }.toList()),
                "BUNDLE_DOGS" to shopViewModel.dogCount.value,
                "BUNDLE_BIKES" to shopViewModel.bikeCount.value
            )
        )
        dismiss()
    }

    /**
     * The Koin delegate is lazy: the parameters are read only when the view model is first
     * created, and later reads get that same instance.
     */
    val shopViewModel: TravellerSelectionViewModel2 by viewModel<TravellerSelectionViewModel2> {
        parametersOf(travellers?.toMutableList() ?: emptyList<Traveller>(), selectionInput)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was recreated from saved state.
        if (savedInstanceState != null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Travellers stored in onSaveInstanceState are selected again one by one, so a recreated
        // sheet keeps its selection until onCreate's dismiss closes it.
        if (savedInstanceState != null) {
            // Below API 33 (TIRAMISU) the deprecated untyped getter is used; from 33 on,
            // IntentBundleExtras reads the list.
            @Suppress("DEPRECATION")
            val parcelableArrayList: Iterable<Traveller>? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                savedInstanceState.getParcelableArrayList<Traveller>(BUNDLE_SELECTED_TRAVELLERS)
            } else {
                IntentBundleExtras.getTravellers(savedInstanceState, BUNDLE_SELECTED_TRAVELLERS) as ArrayList<Traveller>?
            }
            if (parcelableArrayList != null) {
                // Each traveller is passed to onTravellerSelected one at a time rather than set as
                // a list.
                parcelableArrayList.forEach { traveller ->
                    shopViewModel.onTravellerSelected(traveller)
                }
            }
        }
        val inflatedContentView: ComposeFrameBinding =
            DataBindingUtil.inflate(inflater, R.layout.compose_frame, container, false)
        // The binding must be set before the next statement, which reads it to reach composeView.
        bind(inflatedContentView)

        (binding as ComposeFrameBinding?)?.composeView?.setContent(
            composableLambdaInstance(-1795316283, true, ShopContentLambda(this, 7, 0.toByte())) as @Composable () -> Unit
        )

        return inflatedContentView.root
    }

    override fun onResume() {
        super.onResume()
        // The expansion is posted 500 ms after onResume on the main handler; if the dialog is not
        // a BottomSheetDialog, the safe cast gives null and nothing changes.
        mainHandler().postDelayed({
            (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }, 500L)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A null selection is stored as an empty list, which onCreateView reads back under the
        // same key.
        outState.putParcelableArrayList(
            BUNDLE_SELECTED_TRAVELLERS,
            ArrayList(shopViewModel.selectedTravellersLive.value ?: emptyList())
        )
    }

    /**
     * Expands at once when the view exists; onResume repeats it after its delay.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }
}
