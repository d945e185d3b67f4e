/*
 * A shop state for a failure, with an optional message and title.
 */
package ch.mnc.zvv.oneapp.business.abos.halftaxplus.shop

data class ErrorState(val message: String?, val title: String?) : ShopDatePicker() {
    override fun toString(): String = "Error(message=$message, title=$title)"
}
