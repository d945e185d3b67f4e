/*
 * Saves this view model's connection through its lazily injected repository.
 */
package ch.mnc.zvv.oneapp.business.searchhistory.connections

internal suspend fun ConnectionViewModel.saveConnection() {
    repository.value.saveConnection(connection)
}
