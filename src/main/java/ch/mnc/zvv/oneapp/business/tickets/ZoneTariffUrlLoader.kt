package ch.mnc.zvv.oneapp.business.tickets

/**
 * Extension function to load the zone tariff URL
 */
suspend fun TicketViewModel.loadZoneTariffUrl(): String? = tokenRepository.getSettings()?.urls?.get("zoneTarif")
