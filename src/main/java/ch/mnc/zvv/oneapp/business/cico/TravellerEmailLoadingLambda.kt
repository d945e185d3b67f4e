package ch.mnc.zvv.oneapp.business.cico

internal suspend fun CicoJourneyViewModel.loadTravellerEmail() {
    // Wait until the view model's initialisation job has completed
    initJob.join()

    // Set to null when there is no current traveller.
    firstSelectionField.set(phoneNumberState.value?.email)

    itemsField.value = cicoService.value.getCicoProblemReasons()
}
