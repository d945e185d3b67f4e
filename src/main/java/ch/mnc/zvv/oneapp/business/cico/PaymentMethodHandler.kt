/*
 * Reacts to payment method changes in the check-in flow. When an HTA method is emitted, the
 * companions are reduced to the main travellers and the dog and bike counts are kept.
 */
package ch.mnc.zvv.oneapp.business.cico

import ch.mnc.zvv.oneapp.models.PaymentMethod
import ch.mnc.zvv.oneapp.models.Traveller
import kotlinx.coroutines.flow.FlowCollector

class PaymentMethodHandler(
    private val viewModel: CicoViewModel,
) : FlowCollector<PaymentMethod?> {

    override suspend fun emit(method: PaymentMethod?) {
        // A null method or any non-HTA method leaves the companions unchanged.
        if (method?.isHTA() == true) {
            val companions: List<Traveller> = viewModel.companions.value
            // This is a list of every companion flagged isMain, so it can be empty or hold more
            // than one. For [main, dog, dog, bike] the call gets [main], 2 and 1.
            val mainTraveller =
                companions.filter { it.isMain }
            val dogCount = companions.count { it.isDog }
            val bikeCount = companions.count { it.isBike }
            viewModel.updateCompanions(mainTraveller, dogCount, bikeCount)
        }
    }
}
