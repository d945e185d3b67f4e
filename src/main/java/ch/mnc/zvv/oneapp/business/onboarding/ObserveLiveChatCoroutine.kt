/*
 * Collects the live chat manager's notifications into a LiveChatStateCollector of kind 18 bound to
 * the view model. invoke suspends while the collection runs.
 */
package ch.mnc.zvv.oneapp.business.onboarding


class ObserveLiveChatCoroutine(val viewModel: InteractionCenterViewModel) {
    suspend operator fun invoke() {
        viewModel.liveChatViewModelHolder.value.notifications.collect(
            LiveChatStateCollector(
                viewModel,
                18
            )
        )
    }
}
