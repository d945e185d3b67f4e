package ch.sbb.swisspass.mobile

/**
 * This object provides access to the singleton instance of the SwissPassLoginClient.
 */
object SwissPassLoginClientAccessor {

    /**
     * Retrieves the singleton instance of SwissPassLoginClient.
     */
    val instance: SwissPassLoginClient
        get() {
            val instanceReference = SwissPassLoginClient.swissPassLoginClient
            // A missing holder and an empty get() both throw IllegalStateException.
            if (instanceReference?.get() == null) {
                throw IllegalStateException("Must initialize SwissPassLoginClient before using getInstance()")
            }
            return SwissPassLoginClient.swissPassLoginClient?.get()!!
        }
}
