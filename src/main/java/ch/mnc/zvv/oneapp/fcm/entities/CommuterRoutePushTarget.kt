package ch.mnc.zvv.oneapp.fcm.entities

import ch.mnc.zvv.oneapp.models.CommuterRoute
import ch.mnc.zvv.oneapp.models.TripResponse

/** What a commuter route push opens: the matching trip, or else the saved route. */
data class TripMatch(val trip: TripResponse.Trip)

data class RouteMatch(val route: CommuterRoute)

typealias TripPushTarget = TripMatch

typealias RoutePushTarget = RouteMatch
