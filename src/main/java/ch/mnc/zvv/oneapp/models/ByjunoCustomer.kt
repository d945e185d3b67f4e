package ch.mnc.zvv.oneapp.models

/** The customer data sent with a Byjuno (invoice) payment. */
data class ByjunoCustomer(
    val id: String?,
    val firstName: String,
    val lastName: String,
    val street: String?,
    val city: String?,
    val country: String?,
    val zipCode: String?,
    val phone: String?,
    val cellPhone: String?,
    val email: String?,
    val gender: String,
    val birthDate: String,
    val language: String,
    val type: String,
    val ipAddress: String?
)
