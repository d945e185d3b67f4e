package app.dispatchers

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** Where the chat SDK runs its blocking work. */
object WorkDispatchers {
    @JvmField
    val background: CoroutineDispatcher = Dispatchers.IO
}
