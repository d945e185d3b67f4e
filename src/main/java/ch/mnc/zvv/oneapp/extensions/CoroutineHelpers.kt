package ch.mnc.zvv.oneapp.extensions

import android.widget.ProgressBar
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import ch.mnc.zvv.oneapp.api.ApiError
import ch.mnc.zvv.oneapp.business.CicoBusiness
import org.koin.java.KoinJavaComponent.inject
import org.koin.java.KoinJavaComponent.get
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

val businessService by inject<CicoBusiness>(CicoBusiness::class.java)

/**
 * SupervisorJob keeps one failing child from cancelling the other coroutines in appScope.
 */
val appScope = CoroutineHelpers.appScope

/**
 * The dispatcher lookups are deferred until first access.
 */
val ioContext: CoroutineContext by lazy { Dispatchers.IO}
val defaultContext: CoroutineContext by lazy { Dispatchers.Default}
val mainContext: CoroutineContext by lazy { Dispatchers.Main }
private val defaultContextOne: CoroutineContext by lazy { Dispatchers.Unconfined }


/**
 * Launches [action] in this scope and shows [loader] until it has completed.
 *
 * @param loader
 * The view to be shown until the coroutine has completed
 *
 * @param action
 * The action to be performed in the coroutine. Receives the coroutineScope as receiver.
 *
 * @param completion
 * The code snippet to run with the result once the coroutine completed.
 *
 * @param context
 * The context in which the coroutine should run. Default is [EmptyCoroutineContext].
 *
 * @return The Job object associated with the coroutine. Can be used to cancel the coroutine if required.
 */
fun CoroutineScope.launchWithLoader(
    loader: ProgressBar? = null,
    action: (suspend CoroutineScope.() -> Any?),
    completion: ((Any?) -> Unit)?,
    context: CoroutineContext = EmptyCoroutineContext
): Job {
    // The returned Job controls both the action and the loader delay. Cancelling it skips hiding
    // the loader and skips completion.
    return launch(context) {
        LoaderCoroutine(loader, completion, action)
    }
}


/**
 * Executes code on the IO dispatcher, handling API errors and returning a nullable result.
 *
 * @param block code to be executed within the coroutine
 *
 * If an apiError occurred, it will be posted wrapped in an [ApiErrorHolder] on the [EventBus].
 *
 * @param apiErrorHandler optional error handling callback.
 * returning `true` inside that handler,
 * prevents posting the api-error to the [EventBus].
 */
suspend fun <T> callWithApiErrors(
    block: suspend () -> T?,
    apiErrorHandler: (suspend (error: ApiError) -> Boolean)? = null
): T? {
    get<CicoBusiness>(CicoBusiness::class.java, null)
    // block and apiErrorHandler always run on the IO dispatcher, whatever the caller's dispatcher.
    // The result is returned to the calling context.
    return withContext(Dispatchers.IO) {
        ApiCallCoroutine(block, apiErrorHandler)
    }
}

/**
 * Observe a [LiveData] object within the life-cycle of a [LifecycleOwner].
 *
 * @param lifecycleOwner The [LifecycleOwner] whose life-cycle bounds the observation.
 * @param observer callback to observe changes of the [LiveData].
 */
fun <T> LiveData<T>.observeWithLifecycle(
    lifecycleOwner: LifecycleOwner,
    observer: Observer<in T>
) {
    // The LiveData registers a new lambda, not observer itself. The observation ends when
    // lifecycleOwner is destroyed.
    observe(lifecycleOwner) { value -> observer.onChanged(value) }
}

suspend fun <T> CoroutineHelpers.callWithApiErrors(
    block: suspend () -> T?,
    apiErrorHandler: (suspend (error: ApiError) -> Boolean)? = null
): T? = ch.mnc.zvv.oneapp.extensions.callWithApiErrors(block, apiErrorHandler)

/**
 * [launchWithLoader] for callers that name the action [block] and the completion [onResult]; the
 * completion's return value is ignored.
 */
fun CoroutineScope.launchWithLoader(
    block: suspend CoroutineScope.() -> Any?,
    onResult: ((Any?) -> Any?)?,
    loader: ProgressBar? = null,
): Job = launchWithLoader(loader, block, onResult?.let { callback -> { result: Any? -> callback(result); Unit } })
