package ch.mnc.zvv.oneapp.business.timetable;

import android.app.Application;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableLong;

import java.util.Calendar;

import ch.mnc.zvv.oneapp.business.UserViewModel;
import ch.mnc.zvv.oneapp.extensions.DateUtils2;
import ch.mnc.zvv.oneapp.extensions.NonNullObservableField;

public final class TravelTimeEditViewModel extends UserViewModel {
    public final kotlin.coroutines.jvm.internal.SuspendLambda navigator;
    public final Calendar minDate;
    public final Calendar maxDate;
    public final ObservableLong departureMillis;
    public final ObservableBoolean timeEnabled;
    public final NonNullObservableField timeInput;
    public final ObservableBoolean isTimeEdited;
    public final NonNullObservableField departureCalendar;

    public TravelTimeEditViewModel(Application application, kotlin.jvm.functions.Function1 callback, Calendar calendar, int i) {
        super(application);
        // no minimum date passed: allow one year back
        if ((i & 4) != 0) {
            Calendar createCalendar = DateUtils2.createCalendar();
            // Field 1 is Calendar.YEAR.
            createCalendar.add(1, -1);
            calendar = createCalendar;
        }
        Calendar createCalendar2 = DateUtils2.createCalendar();
        // The latest selectable date is exactly one year from now.
        createCalendar2.add(1, 1);
        // This is an unchecked cast: a callback that is not a SuspendLambda fails here with
        // ClassCastException.
        this.navigator = (kotlin.coroutines.jvm.internal.SuspendLambda) callback;
        this.minDate = calendar;
        this.maxDate = createCalendar2;
        this.departureMillis = new ObservableLong(DateUtils2.createCalendar().getTimeInMillis());
        this.timeEnabled = new ObservableBoolean(true);
        this.timeInput = new NonNullObservableField("");
        this.isTimeEdited = new ObservableBoolean(false);
        Calendar createCalendar3 = DateUtils2.createCalendar();
        // departureMillis was just set to now, so the start is now. The max keeps it from lying in
        // the past.
        createCalendar3.setTimeInMillis(Math.max(departureMillis.get(), DateUtils2.createCalendar().getTimeInMillis()));
        androidx.databinding.Observable[] dependencies = new androidx.databinding.Observable[0];
        this.departureCalendar = new NonNullObservableField(createCalendar3, dependencies);
    }

    /**
     * Clears the edited flag and sets departure to now before the reset coroutine starts.
     */
    public final void resetToNow() {
        isTimeEdited.set(false);
        long timeInMillis = DateUtils2.createCalendar().getTimeInMillis();
        departureMillis.set(timeInMillis);
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(this), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TravelTimeResetCoroutine(this, null));
    }
}
