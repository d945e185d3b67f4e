/*
 * Sets the order view model's futureValidity to whether the offer starts later than now plus the
 * settings' immediateValidityTolerance; without settings it is left as it was.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.models.NovaOffer

class ImmediateValidityChecker(private val viewModel: TicketOrderViewModel, private val offer: NovaOffer) {
	suspend fun check() {
		val settings = viewModel.tokenRepository.getSettings()
		settings?.let {
			val validityTime = offer.validFromTime!!
			val currentTime = DateUtils2.createCalendar().timeInMillis
			viewModel.futureValidity.value = validityTime > currentTime + it.immediateValidityTolerance
		}
	}
}
