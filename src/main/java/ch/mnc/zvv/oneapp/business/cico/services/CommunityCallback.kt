/*
 * Bridges the SDK's getCommunity callbacks into a suspended coroutine: each callback resumes the
 * continuation once, with the community config on success and an Exception carrying a message for
 * every failure kind. A successful config is also stored on the CommunityLoader.
 */
package ch.mnc.zvv.oneapp.business.cico.services

import ch.mnc.zvv.oneapp.R
import com.zalririx.sdk.api.domains.Community
import com.zalririx.sdk.api.domains.CommunityConfig
import com.zalririx.sdk.api.services.TransitDataProvider
import app.context.AppUtils
import timber.log.Timber
import java.io.IOException
import kotlin.coroutines.resume

class CommunityCallback(private val continuation: kotlinx.coroutines.CancellableContinuation<CommunityConfig>,
  private val configHolder: CommunityLoader
) : TransitDataProvider.GetCommunityDispatcher {
    override fun onAuthError() {
        continuation.resumeWith(Result.failure(Exception("Auth error getCommunity method with Zalririx")))
    }

    override fun onNetworkError(networkError: IOException) {
        // The localized network text and the IOException message are joined by a newline.
        continuation.resumeWith(Result.failure(Exception(AppUtils.getAppContext().getString(R.string.errorNetworkMsg) + "\n" + networkError.message)))
    }

    override fun onNotFound() {
        continuation.resumeWith(Result.failure(Exception("Not found getCommunity method with Zalririx")))
    }

    override fun onServerError() {
        // Server errors are the only case also logged through Timber.
        Timber.e("Server error getCommunity method with Zalririx")
        continuation.resumeWith(Result.failure(Exception("Server error getCommunity method with Zalririx")))
    }

    override fun onUnknownError(e: Exception) {
        continuation.resumeWith(Result.failure(Exception("Unknown error getCommunity method with Zalririx: ${e.message}")))
    }
    override fun onResult(community: Community) {
        val communityConfig = community.communityConfig()
        if (communityConfig != null) {
            // The config is cached before resuming, so it is already on the loader when the caller
            // continues; a null config fails instead and leaves the cache as it was.
            configHolder.community = communityConfig
            continuation.resume(communityConfig)
        } else {
            continuation.resumeWith(Result.failure(Exception("CommunityConfig retrieved but empty")))
        }
    }
}
