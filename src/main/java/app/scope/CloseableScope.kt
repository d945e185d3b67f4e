/*
 * Coroutine scope whose close cancels the context's Job; without a Job, closing does nothing.
 */
package app.scope

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

class CloseableScope(override val coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override fun close() {
        val job = coroutineContext[Job]
        job?.cancel(null)
    }
}
