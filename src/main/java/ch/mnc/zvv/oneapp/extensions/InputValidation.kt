package ch.mnc.zvv.oneapp.extensions

/** Checks what a form field holds before the form may be submitted. */
object InputValidation {

    /** A promo code is accepted for submission once it holds more than blanks. */
    fun isValid(text: String): Boolean = text.isNotBlank()
}
