package ch.mnc.zvv.oneapp.business.multicards

class LoadMfkKurzstreckeInfoUrlJob(private val viewModel: MulticardOptionsViewModel) {

    suspend fun execute() {
        viewModel.notices.set(viewModel.settingsRepository.getSettings()?.urls?.get("mfkKurzstreckeInfoUrl"))
    }

}
