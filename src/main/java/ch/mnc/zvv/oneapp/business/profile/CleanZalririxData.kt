package ch.mnc.zvv.oneapp.business.profile

import logging.Logger

suspend fun ProfileViewModel2.cleanZalririxData() {
    // The always-true predicate deletes every companion entry.
    ticketService.value
        .deleteCompanionsWhere { true }
    Logger.debug("Zalririx companion data was cleaned")
}
