package ch.mnc.zvv.oneapp.models

/**
 * A SwissPass customer found by customer number and zip or technical id. birthdate is an ISO
 * date.
 */
data class NovaCustomer(
    val firstname: String = "",
    val name: String = "",
    val birthdate: String? = null,
    val customerNumber: String? = null,
    val technicalId: String? = null,
    val gender: String? = null,
    val zip: String? = null,
    val email: String? = null,
    val street: String? = null,
    val city: String? = null,
    val country: String? = null,
    val hasValidHalffare: Boolean = false,
    val hasValidGa: Boolean = false,
    val hasAbo: Boolean = false,
)
