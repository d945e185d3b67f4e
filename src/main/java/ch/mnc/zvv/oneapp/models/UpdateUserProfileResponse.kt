package ch.mnc.zvv.oneapp.models

/**
 * The user profile as the backend stores it after an update: the user id, the settings kept for
 * the user and the travellers, payment methods (serialized), tickets and multicards to restore.
 */
data class UpdateUserProfileResponse(
    val id: String = "",
    val receiptEmail: String? = null,
    val hashedPaymentPassword: String? = null,
    val biometric: Boolean = false,
    val phoneNumber: String? = null,
    val phoneNumberToken: String? = null,
    val paymentMethods: List<String> = emptyList(),
    val travellers: List<Traveller> = emptyList(),
    val novaTickets: List<Ticket> = emptyList(),
    val novaMulticards: List<Multicard> = emptyList(),
)
