/*
 * Turns a target time into a running countdown: the remaining milliseconds are fixed once at
 * construction and passed, with the callback, to a CountdownTimer that starts at once.
 */
package ch.mnc.zvv.oneapp.business.cico

import android.app.Application
import androidx.databinding.ObservableInt
import ch.mnc.zvv.oneapp.business.UserViewModel
import ch.mnc.zvv.oneapp.business.cico.services.ZalririxCicoManager
import di.lazyResolve
import java.util.Calendar
import java.util.Date

class CicoCountdownViewModel(
    application: Application,
    timeLeft: Date,
    callback: () -> Unit
) : UserViewModel(application) {
    val service: Lazy<ZalririxCicoManager> =
        lazyResolve(
            ZalririxCicoManager::class.java
        )
    @JvmField
    val remainingMillis: Long
    @JvmField
    val tickIntervalMillis = 10000
    @JvmField
    val remainingSeconds = ObservableInt()
    @JvmField
    val remainingLabel = androidx.databinding.ObservableField<String>()

    init {
        val now = Calendar.getInstance()
        // A target 30 s ahead gives 30000, and a target already past gives a negative value.
        this.remainingMillis = timeLeft.getTime() - now.timeInMillis
        // This runs after every property initializer above, so the timer receives a view model
        // whose fields are already set.
        CountdownTimer(this, callback, remainingMillis).start()
    }
}
