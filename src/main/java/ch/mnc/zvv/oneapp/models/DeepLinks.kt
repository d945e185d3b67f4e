package ch.mnc.zvv.oneapp.models

/** Host of the ticket shop links (/trippurchase); the one the manifest's intent filter declares. */
const val TICKET_SHOP_URL = "app.transit.example"

/** Host of the departure-board links printed as QR codes at the stops. */
const val ZVV_QR_URL = "qr.transit.example"

/** Path of a stop's QR link; its HALTESTELLENNAME parameter names the stop. */
const val ZVV_QR_PREFIX_PATH = "/departures"
