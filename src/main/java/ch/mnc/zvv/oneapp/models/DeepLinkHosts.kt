package ch.mnc.zvv.oneapp.models

/**
 * Hosts and path of the links the splash screen routes. The ticket shop host is the one the
 * manifest's VIEW filter declares; the QR host and path are placeholders of the same kind.
 */
const val TICKET_SHOP_URL = "app.transit.example"
const val ZVV_QR_URL = "qr.transit.example"
const val ZVV_QR_PREFIX_PATH = "/departures"
