package ch.ubique.libs.retrofit.cron

import ch.ubique.libs.okhttp.extensions.getBackoff
import ch.ubique.libs.okhttp.extensions.getExpiresDate
import ch.ubique.libs.okhttp.extensions.getNextRefreshDate
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import retrofit2.HttpException
import retrofit2.Response

/**
 * Creates a [RetrofitLiveData] with a [RequestState] which handles the request and knows three states: Loading, Result or Error.
 *
 * @param context The context the request block runs in
 * @param defaultRefreshInterval Time in milliseconds to wait before reloading when the response has no refresh or expiry date,
 * `null` stops reloading in that case
 * @param defaultRefreshBackoff Minimum time in milliseconds to wait before reloading, unless the response sets a backoff
 * @param cancellationTimeout After [RetrofitLiveData] has no active observers,
 * the cancellation will be scheduled after this amount of milliseconds.
 * @param request The request which you like to execute, called with the Cache-Control header value to use
 *
 * @return [RetrofitLiveData] with a [RequestState] contains the RequestState and the data itself.
 */
fun <T> retrofitLiveData(
    context: CoroutineContext = Dispatchers.IO,
    defaultRefreshInterval: Long? = null,
    defaultRefreshBackoff: Long = 10 * 1000,
    cancellationTimeout: Long = 3000L,
    request: suspend (cacheControl: String?) -> Response<T?>
): RetrofitLiveData<RequestState<T>> {
    return RetrofitLiveDataImpl<RequestState<T>>(
        context,
        cancellationTimeout,
        { isForcedReload ->
            try {
                emit(RequestState.Loading)
                var continueLoading = if (isForcedReload) {
                    loadAndWait(request, "no-cache", defaultRefreshInterval, defaultRefreshBackoff)
                } else {
                    // Show cached data first, if any, then always continue with the network
                    try {
                        // Cache-only pass, run with zero interval and backoff. Its result is
                        // ignored, and a cache miss or read failure is swallowed, so the network
                        // load still follows.
                        loadAndWait(request, "only-if-cached", 0L, 0L)
                    } catch (e: HttpException) {
                    } catch (e: IOException) {
                    }
                    true
                }
                while (continueLoading) {
                    continueLoading = loadAndWait(request, null, defaultRefreshInterval, defaultRefreshBackoff)
                }
            } catch (exception: CancellationException) {
                // Cancelled, nothing to report
            } catch (exception: Exception) {
                // The error state carries a retry that restarts the block with a forced, uncached
                // load.
                val requestState = RequestState.Error(exception) {
                    forceReload()
                }
                emit(requestState)
            }
        }
    )
}

/**
 * Runs the request, emits its result and waits until the next reload is due.
 *
 * @return true if another reload should follow
 */
private suspend fun <T> RetrofitLiveDataImpl<RequestState<T>>.loadAndWait(
    request: suspend (cacheControl: String?) -> Response<T?>,
    cacheControl: String?,
    defaultRefreshInterval: Long?,
    defaultRefreshBackoff: Long
): Boolean {
    val response = request(cacheControl)
    if (response.isSuccessful) {
        emit(RequestState.Result(response.body()))
        val nextRefreshDate = response.raw().getNextRefreshDate()
            ?: response.raw().getExpiresDate()
        // A negative backoff from the response is clamped to zero. Without one, the default
        // applies.
        val backoff = response.raw().getBackoff()?.coerceAtLeast(0L)
            ?: defaultRefreshBackoff
        val refreshInterval = if (nextRefreshDate != null) {
            val calculateRemainingTimeToLive =
                nextRefreshDate - System.currentTimeMillis()
            // Wait at least the backoff: a refresh due in 2 s with a 10 s backoff waits 10 s. A
            // date already past gives a negative remainder, so the backoff is used.
            if (calculateRemainingTimeToLive < backoff) {
                backoff
            } else {
                calculateRemainingTimeToLive
            }
        } else {
            defaultRefreshInterval
        }
        refreshInterval?.let {
            delay(it)
        }
        // A null interval means no refresh date and no default, so polling stops after this load.
        return refreshInterval != null
    } else {
        throw HttpException(response)
    }
}

private class RetrofitLiveDataImpl<T>(
    context: CoroutineContext,
    private val timeoutInMs: Long,
    block: suspend RetrofitLiveDataImpl<T>.(isForcedReload: Boolean) -> Unit
) : RetrofitLiveData<T>() {

    private var blockRunner: LiveDataBlockRunner<T>

    /**
     * The right-hand Main.immediate replaces the context's dispatcher, so setValue always runs on
     * the main thread.
     */
    private val emissionContext: CoroutineContext =
        context + Dispatchers.Main.immediate

    init {
        val supervisorJob = context[Job]
        // Here the context's dispatcher wins over Main.immediate. The SupervisorJob, a child of
        // the context's Job, replaces that Job: cancelling it stops the block, while a failing
        // block leaves the parent alone.
        val scope = CoroutineScope(
            Dispatchers.Main.immediate + context + SupervisorJob(supervisorJob)
        )
        blockRunner = LiveDataBlockRunner(this, scope, block)
    }

    suspend fun emit(value: T) {
        withContext(emissionContext) {
            setValue(value)
        }
    }

    override fun forceReload() {
        // Passing true makes the block start with a no-cache request.
        blockRunner.restart(true)
    }

    override fun onActive() {
        super.onActive()
        blockRunner.maybeRun()
    }

    override fun onInactive() {
        super.onInactive()
        // Cancellation is scheduled after timeoutInMs, not done immediately.
        blockRunner.cancelWithDelay(timeoutInMs)
    }
}

/**
 * Runs the block of a [RetrofitLiveDataImpl] while it has active observers: [maybeRun] starts it
 * unless it is running, [cancelWithDelay] stops it once the observers stay away for the timeout,
 * [restart] stops it and starts it again.
 */
private class LiveDataBlockRunner<T>(
    private val liveData: RetrofitLiveDataImpl<T>,
    private val scope: CoroutineScope,
    private val block: suspend RetrofitLiveDataImpl<T>.(isForcedReload: Boolean) -> Unit
) {
    private var runningJob: Job? = null
    private var cancellationJob: Job? = null

    fun maybeRun() {
        cancellationJob?.cancel()
        cancellationJob = null
        if (runningJob?.isActive == true) {
            return
        }
        start(false)
    }

    fun restart(isForcedReload: Boolean) {
        cancellationJob?.cancel()
        cancellationJob = null
        runningJob?.cancel()
        start(isForcedReload)
    }

    private fun start(isForcedReload: Boolean) {
        runningJob = scope.launch {
            liveData.block(isForcedReload)
        }
    }

    fun cancelWithDelay(timeoutInMs: Long) {
        cancellationJob?.cancel()
        cancellationJob = scope.launch(Dispatchers.Main.immediate) {
            delay(timeoutInMs)
            if (!liveData.hasActiveObservers()) {
                runningJob?.cancel()
                runningJob = null
            }
        }
    }
}
