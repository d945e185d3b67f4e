package ch.mnc.zvv.oneapp.extensions

import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Launches [block]; an exception it throws goes to [onError] instead of the scope, a result goes
 * to [onSuccess]. Cancellation passes through.
 */
fun <T> CoroutineScope.launchCatching(
    block: suspend CoroutineScope.() -> T,
    onError: ((Exception) -> Unit)? = null,
    onSuccess: ((T) -> Unit)? = null,
    context: CoroutineContext = EmptyCoroutineContext,
): Job = launch(context) {
    val result = try {
        block()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        onError?.invoke(e)
        return@launch
    }
    onSuccess?.invoke(result)
}

/**
 * The app's coroutine scope, dispatchers and launchers under the names the callers use. The calls
 * with API error handling are in CoroutineHelpers.kt.
 */
object CoroutineHelpers {
    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines in appScope.
     */
    @JvmField
    val appScope: CoroutineScope = CoroutineScope(SupervisorJob())

    @JvmField
    val scope: CoroutineScope = appScope

    @get:JvmName("mainContextValue")
    val mainContext: CoroutineContext get() = Dispatchers.Main

    @get:JvmName("ioContextValue")
    val ioContext: CoroutineContext get() = Dispatchers.IO

    @get:JvmName("defaultContextValue")
    val defaultContext: CoroutineContext get() = Dispatchers.Default

    val MAIN_CONTEXT: CoroutineContext get() = mainContext

    val IO_CONTEXT: CoroutineContext get() = ioContext

    val mainThread: CoroutineContext get() = mainContext

    @JvmStatic
    fun getMainContext(): CoroutineContext = mainContext

    @JvmStatic
    fun getIoContext(): CoroutineContext = ioContext

    @JvmStatic
    fun ioContext(): CoroutineContext = ioContext

    @JvmStatic
    fun getBackgroundContext(): CoroutineContext = defaultContext

    @JvmStatic
    fun backgroundDispatcher(): CoroutineContext = defaultContext

    /** The context of background loads. */
    @JvmStatic
    fun dispatcher(): CoroutineContext = ioContext

    @JvmStatic
    fun context(): CoroutineContext = ioContext

    @JvmStatic
    @JvmOverloads
    fun launchWithLoader(
        scope: CoroutineScope,
        loader: ProgressBar? = null,
        action: (suspend CoroutineScope.() -> Any?),
        completion: ((Any?) -> Unit)?,
        context: CoroutineContext = EmptyCoroutineContext
    ): Job = scope.launch(context) {
        LoaderCoroutine(loader, completion, action)
    }

    fun <T> observeWithLifecycle(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) =
        liveData.observe(lifecycleOwner) { value -> observer.onChanged(value) }

    @JvmField
    val applicationScope: CoroutineScope = appScope

    val io: CoroutineContext get() = ioContext

    @get:JvmName("dispatcherValue")
    val dispatcher: CoroutineContext get() = ioContext

    @JvmStatic
    fun background(): CoroutineContext = defaultContext

    @JvmStatic
    fun defaultContext(): CoroutineContext = defaultContext

    /**
     * Launches [block] in [scope] and runs [onResult] after it, both in the scope's own context (the
     * main thread for a lifecycle scope): loaders set live data, which only the main thread may do,
     * and their suspending repository calls leave the main thread themselves. [dispatcher] is not
     * used to run them.
     */
    fun configureLoader(
        scope: CoroutineScope,
        block: suspend CoroutineScope.() -> Unit,
        onResult: () -> Unit,
        @Suppress("UNUSED_PARAMETER") dispatcher: CoroutineContext = EmptyCoroutineContext,
    ): Job = scope.launch {
        block()
        onResult()
    }

    /** Launches [block] in [scope]; an exception it throws goes to [onError]. */
    fun lazyLoad(scope: CoroutineScope, block: suspend CoroutineScope.() -> Unit, onError: (Exception) -> Unit): Job =
        scope.launchCatching(block, onError)

    /** Launches [block] in [appScope]; an exception it throws goes to [onError]. */
    fun launch(block: suspend CoroutineScope.() -> Unit, onError: ((Exception) -> Unit)? = null): Job =
        appScope.launchCatching(block, onError)
}

typealias CoroutineDispatchers = CoroutineHelpers

typealias CoroutineExtensions = CoroutineHelpers
