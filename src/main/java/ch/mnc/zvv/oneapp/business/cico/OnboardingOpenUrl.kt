package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import android.net.Uri
import kotlinx.coroutines.CoroutineScope

private suspend fun OnboardingCicoActivity.openUrl() {
    // Nothing opens when no URL is returned.
    viewModel.fetchTermsUrl()?.let { url ->
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
        )
    }
}

/**
 * Runs when a link in the title text is tapped: opens the check-in terms.
 */
class OnboardingResultBlock(private val activity: OnboardingCicoActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.openUrl()
}
