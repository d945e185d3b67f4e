/*
 * Saves the connection between the view model's current origin and destination as the last
 * connection. It carries over favoriteAt from a matching stored favorite, so saving again keeps
 * its favorite time. Nothing is saved unless both stops are set.
 */
package ch.mnc.zvv.oneapp.business.shop

import ch.mnc.zvv.oneapp.models.Connection

internal class SaveFavoriteConnectionCoroutine(var viewModel: TicketShopBaseViewModel) {

    suspend fun save() {
        val origin = viewModel.origin
        val destination = viewModel.destination

        if (origin != null && destination != null) {
            // Uses hafasId and falls back to the didok number as text, so a stop without hafasId
            // still gets an id.
            val originId = origin.hafasId ?: origin.didok.toString()
            val destinationId = destination.hafasId ?: destination.didok.toString()
            val lastConnection = Connection(
                idOrigin = originId,
                idDestination = destinationId,
                origin = origin,
                destination = destination
            )

            // keep the favorite timestamp of an already stored connection
            viewModel.repository.value.findFavorite(lastConnection)
                ?.apply { lastConnection.favoriteAt = this.favoriteAt }

            viewModel.repository.value.saveConnection(lastConnection)
        }
    }
}
