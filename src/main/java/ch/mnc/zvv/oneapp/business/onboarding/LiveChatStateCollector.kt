package ch.mnc.zvv.oneapp.business.onboarding

import kotlinx.coroutines.flow.FlowCollector

/** Receives the live chat's active state: while a chat runs, no new one is started. */
class LiveChatStateCollector(private val viewModel: InteractionCenterViewModel, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        viewModel.ralderelConversationCheck.value = value as Boolean
    }
}
