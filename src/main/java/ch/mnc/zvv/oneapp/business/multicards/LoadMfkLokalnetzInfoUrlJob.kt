/*
 * Publishes the mfkLokalnetzInfoUrl settings entry, or null when it is absent, into the view
 * model's notices.
 */
package ch.mnc.zvv.oneapp.business.multicards

class LoadMfkLokalnetzInfoUrlJob(private val viewModel: MulticardOptionsViewModel) {

    suspend fun execute() {
        viewModel.notices.set(viewModel.tokenRepository.getSettings()?.urls?.get("mfkLokalnetzInfoUrl"))
    }
}
