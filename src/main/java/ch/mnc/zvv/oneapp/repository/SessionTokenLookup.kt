/*
 * Awaits the settings provider's value and, if it is not null, runs a biometric profile update
 * with retry before returning it.
 */
package ch.mnc.zvv.oneapp.repository

class SessionTokenLookup(val repository: UserProfileRepository) {

    suspend operator fun invoke(): String? {
        return when (val value = repository.settingsProvider.value.awaitReady()) {
            null -> null

            else -> {
                repository.updateUserProfileWithRetry(value, biometric = true, delay = 2000L)
                value
            }
        }
    }
}
