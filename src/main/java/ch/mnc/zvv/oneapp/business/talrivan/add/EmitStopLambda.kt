/*
 * Suspends while emitting the chosen stop into the view model's destination.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import ch.mnc.zvv.oneapp.models.Stop

suspend fun AddRouteViewModel.emitStop(stop: Stop) {
    destination.emit(stop)
}
