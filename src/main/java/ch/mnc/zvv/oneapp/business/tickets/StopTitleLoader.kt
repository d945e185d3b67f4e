/*
 * Fills a tickets view model for one stop number: first the stop's title and selection, then the
 * stops on its short-distance destination list, looked up through the profile and auth
 * repositories.
 */
package ch.mnc.zvv.oneapp.business.tickets

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import ch.mnc.zvv.oneapp.models.Stop

class StopTitleLoader(private val viewModel: TicketsViewModel, private val stopNumber: Int) {

	suspend fun load() {
		val stop = viewModel.authRepository.getStopsByNumber(stopNumber)
		// An unknown stop leaves the title and selection untouched, but the destination list still
		// loads.
		if (stop != null) {
			val context = AppUtils.getAppContext()
			viewModel.stopTitle.value = context.getString(R.string.KURZSTRECKE_LANDSCAPE_TITLE, stop.name ?: "")

			viewModel.selectedStop.value = stop
		}

		val stopRepository = viewModel.authRepository
		val repo = viewModel.profileRepository

		// 2) Stop d. Kurzstrecken Zielliste
		val stopNumbers = repo.loadDidokTos(stopNumber)
		val stops = stopRepository.getStopsByDidoks(stopNumbers)

		viewModel.stops.value = stops
	}
}
