package ch.mnc.zvv.oneapp.models

/**
 * Answer to a verified phone number: the token that stands for the number from then on.
 */
data class ValidatedPhoneNumber(
    val phoneNumberToken: String = "",
)
