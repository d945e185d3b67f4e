package ch.mnc.zvv.oneapp.business.cico.services

import com.zalririx.sdk.api.Session
import com.zalririx.sdk.api.domains.user.UserDetails

/**
 * Handle the user details returned by Zalririx together with the main traveller.
 */
internal suspend fun handleUserDetails(
    manager: ZalririxManager,
    session: Session,
    userDetails: UserDetails,
    completionBlock: Runnable?
) {
    // Without a main traveller the login fails through handleFailure, and the user details are not
    // synced.
    val mainTraveller =
        manager.cicoRepository.findMainTraveller()
            ?: return manager.handleFailure(session, "Unexpectedly no main traveller.")

    manager.syncUserDetails(session, userDetails, completionBlock, mainTraveller)
}
