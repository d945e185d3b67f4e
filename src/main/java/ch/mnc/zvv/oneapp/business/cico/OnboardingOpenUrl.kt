package ch.mnc.zvv.oneapp.business.cico

import android.content.Intent
import android.net.Uri

private suspend fun OnboardingCicoActivity.openUrl() {
    // Nothing opens when no URL is returned.
    viewModel.fetchUrl()?.let { url ->
        startActivity(
            Intent(Intent.ACTION_VIEW).apply {
                data = Uri.parse(url)
            }
        )
    }
}
