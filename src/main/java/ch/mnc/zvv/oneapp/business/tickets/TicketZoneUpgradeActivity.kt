/*
 * Offers zone upgrade tickets. Each zone view starts a bonus order for a ZVV extension ticket from
 * the quick-selection funnel, using the zone number in the view's tag. The intro text carries a
 * link that opens the eticket terms taken from the settings repository.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import butterknife.OnClick
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity2
import ch.mnc.zvv.oneapp.extensions.startBonusOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.ProductType
import ch.mnc.zvv.oneapp.models.SaleFunnel
import app.databinding.FareLabelsBindingBase as ActivityTicketZoneUpgradeBinding
import ch.mnc.zvv.oneapp.extensions.openBrowser
import ch.mnc.zvv.oneapp.repository.SettingsRepository
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.viewmodel.ext.android.viewModel
import views.setLinkText

class TicketZoneUpgradeActivity : BaseActivity2() {

    internal val viewModel: TicketViewModel by viewModel()

    override fun getScreenTitle(): String =
        getString(R.string.ticket_buy_title)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ActivityTicketZoneUpgradeBinding.inflate(layoutInflater)
        setContentBinding(binding)

        // Tapping the linked part of the intro text opens the terms through startTermsLink.
        binding.introductoryText.setLinkText(2131099726) { startTermsLink() }
    }

    @OnClick
    fun onZone(view: View) {
        // The view tag holds the zone number
        startBonusOrder(
            NovaOrderParams(ProductType.ZVV_EXTENSION_TICKET),
            SaleFunnel.QuickSelection,
            Integer.parseInt(view.tag.toString())
        )
    }

    /** Opens the ticket terms from the settings' urls; nothing opens without them. */
    fun startTermsLink() {
        // The settings are read in the activity's lifecycle scope, so the lookup is cancelled if
        // the activity is destroyed first.
        lifecycleScope.launch {
            get<SettingsRepository>().getSettings()?.urls?.get("termsEtickets")?.let { openBrowser(this@TicketZoneUpgradeActivity, it) }
        }
    }

    companion object {
        const val NO_VALUE = 0
    }
}
