/*
 * Emits a ShowErrorEvent whose text is one of two string resources, chosen by whether the route is
 * paused.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import android.content.Context

suspend fun CommuterRouteDetailViewModel.showPauseMessage(context: Context) {
    val message =
        context.getString(if (routeState.value.paused) 2131952370 else 2131953026)
    events.emit(ShowErrorEvent(message))
}
