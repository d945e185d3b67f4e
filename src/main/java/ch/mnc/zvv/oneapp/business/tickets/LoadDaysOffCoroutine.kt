/*
 * Reads the day-off strings from the tariff settings and stores them as parsed dates in the view
 * model's holidays.
 */
package ch.mnc.zvv.oneapp.business.tickets

import ch.mnc.zvv.oneapp.extensions.DateUtils2

suspend fun loadDaysOff(viewModel: BoatTicketViewModel) {
    val daysOff = viewModel.tariffRepository.value!!.getSettings()?.daysOff ?: emptyList()
    viewModel.holidays = ArrayList(daysOff.mapNotNull { DateUtils2.createFormat("yyyy-MM-dd").parse(it) })
}
