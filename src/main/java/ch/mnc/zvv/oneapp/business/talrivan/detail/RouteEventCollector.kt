/*
 * Turns each event from the detail view model into an action on the activity: finishing it,
 * showing or hiding the loading dialog, showing an error message, opening the ticket bought for a
 * trip, or opening a trip's timetable screen; any other event is ignored.
 */
package ch.mnc.zvv.oneapp.business.talrivan.detail

import ch.mnc.zvv.oneapp.api.hafas.toSimpleStop
import ch.mnc.zvv.oneapp.business.BaseActivity
import ch.mnc.zvv.oneapp.business.timetable.TimetableTripActivity
import kotlinx.coroutines.flow.FlowCollector
import app.offer.OfferUtils

internal class RouteEventCollector(private val activity: CommuterRouteDetailActivity) :
    FlowCollector<DetailBase> {

  override suspend fun emit(value: DetailBase) { when (value) {
    CommuterRouteEventKind.Close -> activity.finish()
    CommuterRouteEventKind.ShowLoading -> activity.showLoadingDialog()
    CommuterRouteEventKind.HideLoading -> activity.dismissLoadingDialog()
    is ShowErrorEvent -> OfferUtils.showMessageDialog(activity, value.message)
    is ShowTicketEvent -> {
      // Null when recent tickets are not loaded yet or none came from this trip, so a null uuid is
      // passed on.
      val ticket = activity.ticketViewModel.recentTickets.value?.find { it.fromTripCtxRecon == value.trip.ctxRecon }
      BaseActivity.showTicketInDrawer(6, activity, ticket?.uuid, false)
    }
    is ShowTripEvent -> {
      val trip = value.trip
      TimetableTripActivity.startTripScreen(activity, trip, trip.origin.toSimpleStop(), trip.destination.toSimpleStop())
    }
    else -> Unit
  } }
}
