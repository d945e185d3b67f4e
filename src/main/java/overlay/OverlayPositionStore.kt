package overlay

import java.util.concurrent.atomic.AtomicInteger

/** The last position the user left the chat overlay at, kept for the process. */
object OverlayPositionStore {
    @JvmField
    val xPosition = AtomicInteger()

    @JvmField
    val yPosition = AtomicInteger()

    @Volatile
    @JvmField
    var hasPosition = false
}
