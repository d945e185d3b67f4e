/*
 * Reads the mfkKurzstreckeInfoUrl entry from the stored settings and publishes it, or null,
 * through the view model's notices.
 */
package ch.mnc.zvv.oneapp.business.multicards

class LoadMfkKurzstreckeInfoUrlJob(private val viewModel: MulticardOptionsViewModel) {

    suspend fun execute() {
        viewModel.notices.set(viewModel.tokenRepository.getSettings()?.urls?.get("mfkKurzstreckeInfoUrl"))
    }

}
