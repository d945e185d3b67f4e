package ch.mnc.zvv.oneapp.extensions

import app.context.AppUtils
import ch.mnc.zvv.oneapp.R
import org.greenrobot.eventbus.EventBus

/**
 * Evaluated when this file's properties are first initialised, so the app context must already
 * exist. It yields "<date_time string> - HH:mm".
 */
val timeFormatPattern =
    "HH:mm".let { "${AppUtils.getAppContext().getString(R.string.date_time)} - $it" }

/**
 * true gives the home label, and false gives the favorite label.
 */
fun resolveLabel(isHomeStation: Boolean) = run {
    when (isHomeStation) {
        true -> AppUtils.getAppContext().getString(R.string.home)
        else -> AppUtils.getAppContext().getString(R.string.favorite)
    }
}

/**
 * Registers the subscriber unless it is already registered.
 */
fun register(eBus: EventBus, subscriber: Any) {
    // The check makes repeated calls harmless for an already registered subscriber.
    if (!eBus.isRegistered(subscriber)) {
        eBus.register(subscriber)
    }
}

/**
 * Unregisters the subscriber if it is registered.
 */
fun unregister(eBus: EventBus, subscriber: Any) {
    // Unregistering a subscriber that was never registered is skipped.
    if (eBus.isRegistered(subscriber)) {
        eBus.unregister(subscriber)
    }
}

/**
 * The helpers of this file under the names the callers use.
 */
object EventBusRegistry {
    val timeFormatPattern: String
        get() = ch.mnc.zvv.oneapp.extensions.timeFormatPattern

    @JvmStatic
    fun resolveLabel(isHomeStation: Boolean): String = ch.mnc.zvv.oneapp.extensions.resolveLabel(isHomeStation)

    @JvmStatic
    fun register(eBus: EventBus, subscriber: Any) = ch.mnc.zvv.oneapp.extensions.register(eBus, subscriber)

    @JvmStatic
    fun unregister(eBus: EventBus, subscriber: Any) = ch.mnc.zvv.oneapp.extensions.unregister(eBus, subscriber)
}
