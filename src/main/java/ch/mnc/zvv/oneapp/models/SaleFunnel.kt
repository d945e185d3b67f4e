/*
 * Sales entry points, each with a fixed lowercase string value; for example `Renew` carries
 * "renew".
 */
package ch.mnc.zvv.oneapp.models

enum class SaleFunnel(val value : String) {
    Timetable("timetable"),
    TimetableMap("timetable_map"),
    RouteRequest("route_request"),
    QuickSelection("quick_selection"),
    Renew("renew"),
    DeepLinking("deep_linking"),
    DeepLinkingGmaps("deep_linking_gmaps"),
    LastPurchase("last_purchase"),
    Shop("shop"),
}
