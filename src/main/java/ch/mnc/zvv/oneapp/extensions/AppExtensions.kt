package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CoroutineScope
import org.greenrobot.eventbus.EventBus
import kotlin.coroutines.CoroutineContext

/** The process-wide scope; its work outlives any activity or lifecycle. */
val applicationScope: CoroutineScope
    get() = CoroutineHelpers.applicationScope

fun ioDispatcher(): CoroutineContext = CoroutineHelpers.ioContext

/** Registers [subscriber] unless it is already registered. */
fun EventBus.registerSafely(subscriber: Any) = register(this, subscriber)

/** Unregisters [subscriber] if it is registered. */
fun EventBus.unregisterSafely(subscriber: Any) = unregister(this, subscriber)
