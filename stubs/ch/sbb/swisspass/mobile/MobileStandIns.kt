// Stand-in for the parts of the SwissPass Mobile SDK (ch.sbb.swisspass.mobile) that the tree's
// partial copy lacks; no registry serves the SDK. Only the members the copied manager files call.
package ch.sbb.swisspass.mobile

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.LifecycleOwner
import com.google.gson.Gson
import kotlinx.coroutines.CompletableDeferred
import org.slf4j.Logger

typealias SwissPassMobileSession = SwissPassMobileManager

typealias SecurityStorage = SwissPassStorage

typealias AesCrypto = Encryption

/** The id the device carries in the SwissPass Mobile barcode. */
class CarrierId(private val id: String?) {
    fun value(): String? = id

    val value: String? get() = id
}

/** The daily security element update job (SwissPassMobileUpdater). */
object DailyUpdateScheduler {
    val logger: Logger get() = DailyJobConstants.LOGGER
    val dailyUpdateJobTag: String get() = DailyJobConstants.DAILY_JOB_NAME
}

object PreferencesStorage {
    val gson = Gson()
}

/** The terms of use acceptance: the host shows the terms at a URL and completes [result]. */
object AgbAcceptance {
    val instance: AgbAcceptance get() = this
    var result: CompletableDeferred<Boolean?>? = null
    var host: Host? = null

    class Host(val acceptAgb: ActivityResultLauncher<String>)
}

/** The activity (or other LifecycleOwner) behind a context. */
fun utils.ContextUtils.getLifecycleOwner(context: Context): LifecycleOwner {
    var current: Context = context
    while (current !is LifecycleOwner && current is android.content.ContextWrapper) {
        current = current.baseContext
    }
    return current as LifecycleOwner
}
