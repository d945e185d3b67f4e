/*
 * Loads settings and, when they are non-null, posts the chat permission and sets the group list
 * directly. A null result leaves both unchanged.
 */
package ch.mnc.zvv.oneapp.business.onboarding

class LoadSettingsCoroutine(val viewModel: InteractionCenterViewModel) {
    suspend operator fun invoke() {
        viewModel.settingsRepository.getSettings()?.let {
            viewModel.ralderelConversationAllowed.postValue(it.allowStartRalderelConversation)
            viewModel.groups.value = it.interactionCenterGroups.map { group -> InteractionGroupViewModel(viewModel.getApplication(), group) }
            it.urls
        }
    }
}
