package ch.mnc.zvv.oneapp.business.home;

import ch.mnc.zvv.oneapp.models.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * Publishes either the block message or the messages of the day for the current language.
 */
public final class MessageOfTheDayCollector implements kotlinx.coroutines.flow.FlowCollector {
    public final HomeMotdViewModel owner;

    public MessageOfTheDayCollector(HomeMotdViewModel homeMotdViewModel) {
        this.owner = homeMotdViewModel;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        Settings settings = (Settings) obj;
        // A block message takes priority, and the message list is then left unchanged.
        if (settings.getBlockOneappMessage() != null) {
            this.owner.getAlertLiveData().setValue(settings.getBlockOneappMessage());
            return kotlin.Unit.INSTANCE;
        }
        long timeInMillis = ch.mnc.zvv.oneapp.extensions.DateUtils2.createCalendar().getTimeInMillis();
        HomeMotdViewModel homeMotdViewModel = this.owner;
        androidx.lifecycle.MutableLiveData mutableLiveData = homeMotdViewModel.motdsLiveData;
        // A language with no entry gives an empty list below, never null.
        List messages = (List) settings.getOneappMessagesOfTheDayV2().get(ch.mnc.zvv.oneapp.extensions.LocaleUtils.getLanguage());
        List visibleMessages = null;
        if (messages != null) {
            ArrayList arrayList = new ArrayList();
            // Keep messages that are currently active and have not been shown yet.
            for (Object obj2 : messages) {
                Settings.MessageOfTheDay message = (Settings.MessageOfTheDay) obj2;
                // Both bounds are exclusive, so a message whose displaySince equals now is not
                // shown yet.
                if (message.getDisplaySince() < timeInMillis && message.getDisplayUntil() > timeInMillis) {
                    kotlin.reflect.KProperty property = HomeMotdViewModel.$$delegatedProperties[0];
                    // The store of already displayed uids is read again for every active message.
                    ArrayList displayedUids = homeMotdViewModel.displayedMotdsStore.getValue(property);
                    if (!displayedUids.contains(new Integer(message.getUid()))) {
                        arrayList.add(obj2);
                    }
                }
            }
            visibleMessages = arrayList;
        }
        mutableLiveData.setValue(visibleMessages == null ? kotlin.collections.EmptyList.INSTANCE : visibleMessages);
        return kotlin.Unit.INSTANCE;
    }
}
