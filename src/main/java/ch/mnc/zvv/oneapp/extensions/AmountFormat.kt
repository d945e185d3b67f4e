package ch.mnc.zvv.oneapp.extensions

/** [amount] in hundredths as text; [flags] select grouping and fraction digits (see GeoUtils). */
fun formatAmount(flags: Int, amount: Int?): String = GeoUtils.formatAmount(flags, amount)
