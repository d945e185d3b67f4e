/*
 * Fetches the zone tariff URL through callWithApiErrors and opens it with an ACTION_VIEW intent; a
 * null result starts no activity.
 */
package ch.mnc.zvv.oneapp.business.tickets

import android.content.Intent
import android.net.Uri
import ch.mnc.zvv.oneapp.extensions.callWithApiErrors

/**
 * Extension function to open the zone upgrade URL
 */
suspend fun TicketZoneUpgradeActivity.openZoneUpgradeUrl() {
    viewModel.let { vm ->
        callWithApiErrors({ vm.loadZoneTariffUrl() }, null)?.let { url ->
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            })
        }
    }
}
