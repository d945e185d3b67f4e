/*
 * Starts a renewal order for the fragment's multicard. It first resolves the origin and
 * destination stops from their stop numbers. If either lookup returns null, it shows a
 * service-unavailable dialog and ends without ordering. Otherwise it copies the card's product
 * type, route, zones, price level, class, duration and fare into the product order flow, using the
 * Renew sale funnel.
 */
package ch.mnc.zvv.oneapp.business.multicards

import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.extensions.startProductOrder
import ch.mnc.zvv.oneapp.models.NovaOrderParams
import ch.mnc.zvv.oneapp.models.PeriodSegment
import ch.mnc.zvv.oneapp.models.SaleFunnel
import ch.mnc.zvv.oneapp.models.enums.FareType
import dialogs.showMessageDialogWithResource

/** Launches the Nova multicard renewal flow from [MulticardFragment]. */
internal class MulticardRenewLauncher(private val fragment: MulticardFragment) {
    suspend operator fun invoke() {
        val activity = fragment.requireActivity()
        val multicard = fragment.multicard

        // A card without didokFrom skips the lookup and orders with a null fromStop; the same
        // holds for didokTo.
        val fromStop = multicard.didokFrom?.let {
            fragment.viewModel.authRepository.getStopsByNumber(it.toInt()) ?: run {
                activity.showMessageDialogWithResource(R.string.service_unavailable)
                // This return leaves invoke itself, so no order is started after a failed lookup.
                return
            }
        }
        val toStop = multicard.didokTo?.let {
            fragment.viewModel.authRepository.getStopsByNumber(it.toInt()) ?: run {
                activity.showMessageDialogWithResource(R.string.service_unavailable)
                return
            }
        }

        (fragment.requireActivity() as BaseActivity).startProductOrder(
            NovaOrderParams(
                productType = multicard.productType,
                didokFrom = multicard.didokFrom,
                didokTo = multicard.didokTo,
                viaList = multicard.viaList,
                zones = multicard.zones,
                priceLevel = multicard.priceLevel?.toString(),
            ),
            sale_funnel = SaleFunnel.Renew,
            fromStop = fromStop,
            toStop = toStop,
            productOptionsClass = multicard.klass,
            periodSegment = multicard.durationValue?.let { PeriodSegment.Companion.build(it.toInt(), multicard.durationUnit!!) },
            fareType = if (multicard.halfFare == true) FareType.HALF_FARE else FareType.FULL_FARE
        )
    }
}
