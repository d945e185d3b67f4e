/*
 * Holds the countdown state for a smart stop, where remaining time is measured from construction
 * until timeLeft. The init block starts a CountdownTimer with this view model, the callback and
 * the remaining milliseconds.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableInt
import androidx.databinding.ObservableField
import ch.mnc.zvv.oneapp.business.AbstractViewModel
import java.util.Calendar
import java.util.Date

class SmartStopCountdownViewModel(application: Application,
                                  timeLeft: Date,
                                  callback: () -> Unit)
    : AbstractViewModel(application) {

    /**
     * Computed once at construction, so it is negative if timeLeft is already past; a target
     * 90,000 ms ahead gives 90000.
     */
    val remainingMillis = timeLeft.time - Calendar.getInstance().timeInMillis
    val tickIntervalMillis = 10_000

    val secondsLeft = ObservableInt()
    val finished = ObservableField<Boolean>()

    init {
        CountdownTimer(this@SmartStopCountdownViewModel, callback, remainingMillis).start()
    }
}
