package ch.mnc.zvv.oneapp.api.hafas

/**
 * The combined values cover several location kinds; ALL covers all three.
 */
enum class LocationType {
    S, // Stop
    A, // Address
    P, // Point of interest
    SA, // Stop & address
    SP, // Stop & POI
    AP, // POI & address
    ALL // All
}
