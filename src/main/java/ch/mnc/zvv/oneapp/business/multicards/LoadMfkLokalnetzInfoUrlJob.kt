package ch.mnc.zvv.oneapp.business.multicards

class LoadMfkLokalnetzInfoUrlJob(private val viewModel: MulticardPurchaseViewModel) {

    suspend fun execute() {
        viewModel.noticeField.set(viewModel.getSettingsRepository().getSettings()?.urls?.get("mfkLokalnetzInfoUrl"))
    }
}
