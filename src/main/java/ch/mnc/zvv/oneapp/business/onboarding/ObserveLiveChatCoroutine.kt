package ch.mnc.zvv.oneapp.business.onboarding

import ch.mnc.zvv.oneapp.business.onboarding.LiveChatStateCollector as t1_2

class ObserveLiveChatCoroutine(val viewModel: InteractionCenterViewModel) {
    suspend operator fun invoke() {
        // collect suspends for as long as the notifications flow keeps running.
        viewModel.liveChatViewModelHolder.value.notifications.collect(
            t1_2(
                viewModel,
                18
            )
        )
    }
}
