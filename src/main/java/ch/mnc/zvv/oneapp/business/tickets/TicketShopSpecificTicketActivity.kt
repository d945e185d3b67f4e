package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.models.NovaOffer
import ch.mnc.zvv.oneapp.models.NovaOrder
import databinding.ActivityTicketShopSpecificTicketBinding
import dialogs.showMessageDialogWithResource
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class TicketShopSpecificTicketActivity : BaseActivity2(), TicketActionsListener {

    /**
     * Built from the intent extras.
     */
    private val viewModel: SpecificTicketViewModel by viewModel { parametersOf(intent.extras) }

    /**
     * Must be assigned before onItemsChanged runs, or accessing it throws.
     */
    lateinit var novaOrder: NovaOrder

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTicketShopSpecificTicketBinding.inflate(layoutInflater).also {
            it.vm = viewModel
        }

        this.binding = binding
    }

    /**
     * Intentionally empty; back needs no handling here.
     */
    override fun onBack() {
    }

    override fun onRefresh() {
        showMessageDialogWithResource(this, R.string.ticket_incoherence)
    }

    override fun onItemsChanged(novaOffers: List<NovaOffer>) {
        // Opens options with no validFrom and no sale funnel.
        TicketOptionsActivity.start(this, novaOffers, novaOrder, null, null)
    }

    override fun onDismiss() {
        showMessageDialogWithResource(this, R.string.ticket_buy_successful)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
