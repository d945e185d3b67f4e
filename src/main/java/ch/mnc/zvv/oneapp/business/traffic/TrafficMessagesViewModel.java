/*
 * Holds message items and the LiveData flags that depend on how many there are. updateMessages
 * maps each TripResponse.Message through TrafficMessageMapper into a TrafficMessageItem2, replaces
 * the whole observable list, then calls updateVisibility, which sets hasMessages and compactFlag
 * from the new size; compactLiveData follows compactFlag through Transformations.map. Both update
 * methods call setValue, so they must run on the main thread.
 */
package ch.mnc.zvv.oneapp.business.traffic;

import android.app.Application;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import ch.mnc.zvv.oneapp.R;
import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.business.tickets.TicketsComposeLambda;
import ch.mnc.zvv.oneapp.business.timetable.services.TripSituationsService;
import ch.mnc.zvv.oneapp.models.MyObservableArrayList;
import ch.mnc.zvv.oneapp.models.TripResponse;

import java.util.ArrayList;
import java.util.Collection;

public final class TrafficMessagesViewModel extends UserViewModel {
    public final Drawable icon;
    public final kotlin.Lazy<TripSituationsService> loader;
    public final MyObservableArrayList<TrafficMessageItem2> messages;
    public final MutableLiveData<Boolean> hasMessages;
    public final MutableLiveData<Boolean> compactFlag;
    public final LiveData compactLiveData;
    public final MutableLiveData<Boolean> expandedState = new MutableLiveData<>(Boolean.FALSE);

    public TrafficMessagesViewModel(Application application, boolean withIcon) {
        super(application);
        this.loader = org.koin.java.KoinJavaComponent.inject(TripSituationsService.class);
        this.messages = new MyObservableArrayList<>();
        this.hasMessages = new MutableLiveData<>(Boolean.FALSE);
        // Without withIcon, the icon is a ColorDrawable filled with orange_1 instead of the
        // drawable resource.
        this.icon = withIcon ? androidx.core.content.ContextCompat.getDrawable(app.context.AppUtils.getAppContext(), R.drawable.ic_fahrplan_baustelle) : new ColorDrawable(androidx.core.content.ContextCompat.getColor(app.context.AppUtils.getAppContext(), R.color.orange_1));
        this.compactFlag = new MutableLiveData<>(Boolean.TRUE);
        // The mapped LiveData observes compactFlag only while it has active observers of its own.
        this.compactLiveData = androidx.lifecycle.Transformations.map((LiveData) this.compactFlag, new TicketsComposeLambda(11));
    }

    public final void updateVisibility() {
        this.hasMessages.setValue(Boolean.valueOf(!this.messages.isEmpty()));
        // Two or fewer counts as compact: 3 items give hasMessages true and compactFlag false,
        // while none give false and true.
        this.compactFlag.setValue(Boolean.valueOf(this.messages.size() <= 2));
    }

    public final void updateMessages(TripResponse.MessageList toast) {
        // A null list leaves items and flags untouched, whereas a list whose getMessages is null
        // clears the items.
        if (toast == null) {
            return;
        }
        final MyObservableArrayList<TrafficMessageItem2> observableMessages = this.messages;
        final Iterable<TripResponse.Message> messages = toast.getMessages();
        final Collection messagesList;

        if (messages != null) {
            // Presized to the source size when it is a Collection, otherwise to 10.
            final ArrayList<TrafficMessageItem2> destination = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(messages, 10));

            for (TripResponse.Message item : messages) {
                destination.add(new TrafficMessageItem2(getApplication(), TrafficMessageMapper.toTrafficMessage(item)));
            }
            messagesList = destination;
        } else {
            messagesList = kotlin.collections.EmptyList.INSTANCE;
        }

        observableMessages.replaceAll(messagesList);
        updateVisibility();
    }
}
