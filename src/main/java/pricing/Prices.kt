package pricing

import formatting.PriceFormatter

/** This price in hundredths with two fraction digits: 750 gives "7.50". */
fun Int.toPrice(): String = PriceFormatter.toPrice(this)
