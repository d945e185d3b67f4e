/*
 * Suspending shortcut that emits the given boolean to the view model's outwardOnly.
 */
package ch.mnc.zvv.oneapp.business.talrivan.add

@Suppress("NOTHING_TO_INLINE")
internal suspend inline fun AddRouteViewModel.emitFlagValue(value: Boolean) = outwardOnly.emit(value)
