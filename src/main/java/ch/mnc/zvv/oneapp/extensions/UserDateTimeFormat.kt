package ch.mnc.zvv.oneapp.extensions

/** This time as the user's date format followed by HH:mm, the date-and-time twin of [formatUserDate]. */
fun Long.formatUserDateTime(): String = formatDateTimeHm(this)
