/*
 * Authenticates username and password through the repository's session provider and turns the
 * outcome into a Result.
 */
package com.zalririx.sdk.internal

class AuthRequestJob(
    val authRepository: AuthRepository,
    val username: String,
    val password: String
) {
    suspend fun run(): Result<SessionContext> {
        return toResult(authRepository.sessionProvider.authenticate(username, password))
    }
}
