package ch.mnc.zvv.oneapp.extensions

/** Checks what a form field holds before the form may be submitted. */
object InputValidation {

    /** The receipt e-mail of a form is accepted for submission once it is an e-mail address. */
    fun isValid(text: String): Boolean = text.isEmailAddress()
}
