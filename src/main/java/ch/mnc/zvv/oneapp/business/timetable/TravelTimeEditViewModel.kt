package ch.mnc.zvv.oneapp.business.timetable

import android.app.Application
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableLong
import androidx.lifecycle.viewModelScope
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import ch.mnc.zvv.oneapp.extensions.DateUtils
import ch.mnc.zvv.oneapp.extensions.ObservableValue
import kotlinx.coroutines.launch
import java.util.Calendar

class TravelTimeEditViewModel(
    app: Application,
    val callback: (suspend () -> Unit)?,
    val minDate: Calendar = DateUtils.now().apply { add(Calendar.YEAR, -1) },
    val maxDate: Calendar = DateUtils.now().apply { add(Calendar.YEAR, 1) }
) : AbstractViewModel(app) {
    val timeMillis = ObservableLong(DateUtils.now().timeInMillis)
    val useNow = ObservableBoolean(true)
    val dateText = ObservableValue<String>("")
    val isPicking = ObservableBoolean(false)
    val timeText = ObservableValue<Calendar>(
        DateUtils.now().apply {
            // Starts at the later of timeMillis and now; timeMillis was just set to now, so this
            // is about the current time.
            timeInMillis = maxOf(timeMillis.get(), DateUtils.now().timeInMillis)
        }
    )

    /**
     * Sets [isPicking] to false and [timeMillis] to the current time, then invokes [callback]
     * in a coroutine.
     */
    fun resetTime() {
        isPicking.set(false)

        timeMillis.set(DateUtils.now().timeInMillis)

        // Runs in viewModelScope, so the callback is cancelled when this view model is cleared; a
        // null callback does nothing.
        viewModelScope.launch {
            callback?.invoke()
        }
    }
}
