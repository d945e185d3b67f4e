/*
 * Suspending shortcut that emits the given stop to the view model's via.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

import ch.mnc.zvv.oneapp.models.Stop

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun AddRouteViewModel.emitStopSelection(stop: Stop) = via.emit(stop)
