package com.zalririx.sdk.internal

import com.zalririx.sdk.internal.services.position.accuracy.BackgroundHighAccuracyStrategyName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Background accuracy strategy of the [PositionMonitor]: refresh runs before each update request
 * and when a fix is too coarse while tracking; stop runs when the updates stop.
 */
internal interface AccuracyStrategy {
    fun strategyName(): BackgroundHighAccuracyStrategyName

    fun refresh()

    fun stop()
}

internal class DisabledStrategy(
    private val positionMonitor: PositionMonitor
) : AccuracyStrategy {
    override fun strategyName() = BackgroundHighAccuracyStrategyName.DISABLED

    override fun refresh() = Unit

    override fun stop() = Unit
}

/**
 * Asks the monitor again for the highest required accuracy [intervalMillis] after each refresh,
 * for as long as updates run.
 */
internal open class RepeatingStrategy(
    protected val positionMonitor: PositionMonitor,
    private val intervalMillis: Long = REPEAT_INTERVAL_MILLIS
) : AccuracyStrategy {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private var job: Job? = null

    override fun strategyName() = BackgroundHighAccuracyStrategyName.REPEATING

    @Synchronized
    override fun refresh() {
        if (!mayRepeat()) return
        job?.cancel()
        job = scope.launch {
            delay(intervalMillis)
            positionMonitor.refreshAccuracyLevel()
        }
    }

    protected open fun mayRepeat() = true

    @Synchronized
    override fun stop() {
        job?.cancel()
        job = null
    }

    companion object {
        const val REPEAT_INTERVAL_MILLIS = 5 * 60 * 1000L
    }
}

/**
 * Repeats like [RepeatingStrategy] until the policy's refreshes are used up; stopping the updates
 * starts a new allowance.
 */
internal class LimitedStrategy(
    positionMonitor: PositionMonitor,
    private val policy: LimitedStrategyPolicy
) : RepeatingStrategy(positionMonitor, policy.intervalMillis) {
    override fun strategyName() = BackgroundHighAccuracyStrategyName.LIMITED

    override fun mayRepeat() = policy.tryAcquire()

    override fun stop() {
        super.stop()
        policy.reset()
    }
}

internal class LimitedStrategyPolicy(
    val maxRefreshes: Int = 3,
    val intervalMillis: Long = RepeatingStrategy.REPEAT_INTERVAL_MILLIS
) {
    private var used = 0

    @Synchronized
    fun tryAcquire(): Boolean {
        if (used >= maxRefreshes) return false
        used++
        return true
    }

    @Synchronized
    fun reset() {
        used = 0
    }
}
