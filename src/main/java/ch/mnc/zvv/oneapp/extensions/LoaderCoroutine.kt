package ch.mnc.zvv.oneapp.extensions

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

suspend fun <T> CoroutineScope.LoaderCoroutine(
    loader: View?,
    callback: ((T) -> Unit?)?,
    block: suspend CoroutineScope.() -> T
) {
    loader?.visibility = View.VISIBLE
    val result: T
    // Execute the block and calculate the elapsed time
    val startTime = System.currentTimeMillis()
    // If block throws, the loader is hidden and callback is not invoked.
    result = try {
        block().also {
            val elapsedTime = System.currentTimeMillis() - startTime
            // A block taking 120 ms adds a 380 ms wait, so the loader never just flickers.
            val minTime = 500L // minimum time the loader stays visible
            if (elapsedTime < minTime) {
                delay(minTime - elapsedTime)
            }
        }
    } finally {
        loader?.visibility = View.GONE
    }

    callback?.invoke(result)
}
