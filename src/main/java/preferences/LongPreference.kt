package preferences

/** A Long preference delegate; see [app.core.PaymentUrls.readPref]. */
typealias LongPreference = app.core.PaymentUrls
