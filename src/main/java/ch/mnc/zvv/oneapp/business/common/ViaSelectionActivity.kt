/*
 * Screen for choosing a via among relation offer groups. The companion start passes the order
 * type, offers, order and travellers on to startViaSelection. onCreate binds the via selection
 * layout to a RelationOfferGroupsViewModel, whose Koin parameters come from a CicoActionLambda.
 * The toolbar title follows the view model's main product type.
 */
package ch.mnc.zvv.oneapp.business.common

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import app.databinding.SectionBinding
import android.content.Context
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.business.cico.CicoActionLambda
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.Traveller
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder

class ViaSelectionActivity : BaseActivity2() {
    /**
     * The viewModel delegate is lazy, so the parameter lambda runs on first access, in
     * getToolbarTitle or in onCreate, whichever comes first.
     */
    private val viewModel: RelationOfferGroupsViewModel by viewModel(parameters = { CicoActionLambda(this, 9)() as ParametersHolder })

    companion object {
        fun start(context: Context, orderType: OrderType?, relationOffers: ArrayList<*>, novaOrder: NovaOrder, selectedTravellers: List<Traveller>?) =
            startViaSelection(context, orderType, relationOffers, novaOrder, selectedTravellers)
    }

    /**
     * Ordinals 0 to 2 each map to a title string, and any other ordinal throws
     * NoWhenBranchMatchedException.
     */
    override fun getToolbarTitle(): String = when (viewModel.mainProductType.ordinal) {
        0 -> getString(R.string.generic_title_zvv)
        1 -> getString(R.string.generic_title_dispnova)
        2 -> getString(R.string.generic_title_swisspass)
        else -> throw NoWhenBranchMatchedException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.inflate<SectionBinding>(layoutInflater, R.layout.via_selection_activity, null, false)
        binding.setViewModel(viewModel)
        setContentBinding(binding)
    }
}
