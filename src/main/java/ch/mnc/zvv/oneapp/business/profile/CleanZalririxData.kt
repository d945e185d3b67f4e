/*
 * Deletes all companions from the ticket service using an always-true predicate, then logs the
 * cleanup.
 */
package ch.mnc.zvv.oneapp.business.profile

import timber.log.Timber

suspend fun ProfileViewModel2.deleteZalririxCompanionData() {
    ticketService.value
        .deleteCompanionsWhere { true }
    Timber.d("Zalririx companion data was cleaned")
}
