package app.payment4

/**
 * Outcome of a payment handed to the Melrivel app.
 */
enum class MelrivelResult {
    SUCCESS,
    FAILURE,
    APP_NOT_INSTALLED;

    companion object {
        // The names the activity-result contract answers with.
        @JvmField
        val TW_B_SUCCESS = SUCCESS

        @JvmField
        val TW_B_ERROR = FAILURE
    }
}
