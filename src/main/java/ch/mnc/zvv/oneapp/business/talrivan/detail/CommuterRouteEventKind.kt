package ch.mnc.zvv.oneapp.business.talrivan.detail

/**
 * The detail screen's events that carry no data; RouteEventCollector acts on them.
 */
sealed class CommuterRouteEventKind : DetailBase() {
    object Close : CommuterRouteEventKind()
    object ShowLoading : CommuterRouteEventKind()
    object HideLoading : CommuterRouteEventKind()
}
