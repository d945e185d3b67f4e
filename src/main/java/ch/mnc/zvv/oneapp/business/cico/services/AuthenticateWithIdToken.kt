/*
 * Stores the subject from the backend's ID-token response and starts a technical-ID sync. It then
 * hands the ID token to the Zalririx SDK's OpenID Connect login. A ZalririxAuthListener, built
 * from this manager, the auth client and the completion block, receives the outcome.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import app.database.ZalririxAuthListener
import ch.mnc.zvv.oneapp.models.ZalririxIdTokenResponse
import com.zalririx.sdk.api.oidc.IdPHint
import com.zalririx.sdk.api.oidc.SubjectToken

/** Authenticate at Zalririx with the fetched ID token. */
internal suspend fun ZalririxManager.authenticateWithIdToken(
    response: ZalririxIdTokenResponse,
    authClient: AuthStateListener,
    completionBlock: Runnable?
) {
    // Store the Zalririx subject.
    zalririxSubject = response.subject

    // Sync the technical IDs.
    repository.sendTechIds(null)

    val idToken = response.idToken
    val idpHint = IdPHint("zvv-idp")
    // The raw ID token is wrapped as an ID-token subject token and carries the "zvv-idp" hint.
    val subjectToken = SubjectToken(idToken, SubjectToken.Type.ID_TOKEN, idpHint)

    // The !! throws if the auth client has no unauthorized context yet, so that context must exist
    // before this runs.
    authClient.unauthorizedContext!!.authenticateWithOpenIdConnect(
        subjectToken,
        ZalririxAuthListener(this, authClient, completionBlock)
    )
}
