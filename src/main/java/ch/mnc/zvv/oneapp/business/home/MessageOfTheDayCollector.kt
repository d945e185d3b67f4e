package ch.mnc.zvv.oneapp.business.home

import ch.mnc.zvv.oneapp.extensions.DateUtils2
import ch.mnc.zvv.oneapp.extensions.LocaleUtils
import ch.mnc.zvv.oneapp.models.Settings
import kotlinx.coroutines.flow.FlowCollector

/**
 * Publishes either the block message or the messages of the day for the current language.
 */
class MessageOfTheDayCollector(val owner: HomeMotdViewModel) : FlowCollector<Settings> {

    override suspend fun emit(value: Settings) {
        // A block message takes priority, and the message list is then left unchanged.
        if (value.blockOneappMessage != null) {
            owner.alertLiveData.value = value.blockOneappMessage
            return
        }
        val timeInMillis = DateUtils2.createCalendar().timeInMillis
        // A language with no entry gives an empty list below, never null.
        val messages = value.oneappMessagesOfTheDayV2[LocaleUtils.getLanguage()]
        // Keep messages that are currently active and have not been shown yet.
        val visibleMessages = messages?.filter { message ->
            // Both bounds are exclusive, so a message whose displaySince equals now is not
            // shown yet.
            // The store of already displayed uids is read again for every active message.
            message.displaySince < timeInMillis && message.displayUntil > timeInMillis &&
                message.uid !in owner.displayedMotds
        }
        owner.motdsLiveData.value = visibleMessages ?: emptyList()
    }
}
