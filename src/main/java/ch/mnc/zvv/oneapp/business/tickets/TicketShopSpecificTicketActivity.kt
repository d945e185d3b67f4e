/*
 * Shows the offers of one specific offer for an order by binding the
 * activity_ticket_shop_specific_ticket layout to SpecificOfferViewModel. As a
 * TicketActionsListener, it opens TicketOptionsActivity with the offers and novaOrder when
 * onItemsChanged delivers them. onRefresh and onDismiss only show a message dialog. start puts the
 * order and the specific offer into the intent extras.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.business.profile.DeferredProvider
import ch.mnc.zvv.oneapp.models.NovaOrder
import ch.mnc.zvv.oneapp.models.SpecificOffer
import app.databinding.TicketsBinding
import dialogs.showMessageDialogWithResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersDefinition

class TicketShopSpecificTicketActivity : BaseActivity2(), TicketActionsListener {

    /**
     * The view model is built with parameters from DeferredProvider.
     */
    private val viewModel: SpecificOfferViewModel by viewModel(parameters = DeferredProvider(this, 10) as ParametersDefinition)

    lateinit var novaOrder: NovaOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, and setContentBinding then places it in the
        // activity.
        val binding = DataBindingUtil.inflate<TicketsBinding>(layoutInflater, R.layout.activity_ticket_shop_specific_ticket, null, false).also {
            it.setViewModel(viewModel)
        }

        setContentBinding(binding)
    }

    override fun onBack() {
    }

    override fun onRefresh() {
        showMessageDialogWithResource(this, R.string.ticket_incoherence)
    }

    override fun onItemsChanged(novaOffers: List<NovaOffer>) {
        // The new offers go on to TicketOptionsActivity with no start time and no sale funnel.
        TicketOptionsActivity.start(this, novaOffers, novaOrder, null, null)
    }

    override fun onDismiss() {
        showMessageDialogWithResource(this, R.string.ticket_buy_successful)
    }

    companion object {
        const val NO_VALUE = 0

        /** Opens the offers of [specificOffer] for [novaOrder]; both are read back by DeferredProvider. */
        fun start(context: Context, specificOffer: SpecificOffer, novaOrder: NovaOrder) {
            context.startActivity(
                Intent(context, TicketShopSpecificTicketActivity::class.java)
                    .putExtras(bundleOf("BUNDLE_NOVA_ORDER" to novaOrder, "BUNDLE_SPECIFIC_OFFER" to specificOffer))
            )
        }
    }
}
