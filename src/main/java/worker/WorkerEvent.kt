package worker

/**
 * States the page's service worker reports (updateServiceWorkerState). The controller's observer
 * switches on the ordinal: pooling, active (token transfer), failed registration, token committed,
 * error.
 */
enum class WorkerEvent(private val key: String) {
    Pooling("pooling"),
    Active("active"),
    Failed("failed"),
    TokenCommitted("tokenCommitted"),
    Error("error");

    fun key(): String = key
}
