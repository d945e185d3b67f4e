package ch.mnc.zvv.oneapp.extensions

import kotlinx.coroutines.CoroutineExceptionHandler
import timber.log.Timber
import kotlin.coroutines.CoroutineContext

/** Logs an exception a launched coroutine did not handle, instead of letting it crash the app. */
val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
    Timber.e(throwable, "Uncaught exception in coroutine")
}

/** Where a screen loads data that it then draws: the main thread, with failures logged. */
fun loadingContext(): CoroutineContext = getMainContext() + coroutineExceptionHandler

/** Where the map screens draw: the main thread. */
fun mapContext(): CoroutineContext = getMainContext()
