/*
 * Compares what SwitchHandler(15).apply produces with WorkManager's own WorkInfoPojo.toWorkInfo
 * for the same pojos. It then spot-checks progress, periodicity and next schedule time on the
 * results. The two specs differ in state, interval, attempt count and progress.
 */
package com.ralderel.sdk.module.mobilecobrowsing.internal

import android.app.Application
import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.WorkInfo
import androidx.work.impl.model.WorkSpec
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.util.UUID

// Kind 15 turns stored work specs into the WorkInfo objects that WorkManager hands to observers.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SwitchHandlerTest {

    /**
     * Only state, interval, attempt count and progress vary; the interval fills two consecutive
     * arguments. Each pojo gets a random UUID, so the two are never equal by id.
     */
    private fun spec(state: WorkInfo.State, interval: Long, attempts: Int, progress: List<Data>) =
        WorkSpec.WorkInfoPojo(
            UUID.randomUUID().toString(), state, Data.Builder().putInt("out", 1).build(),
            5_000L, interval, interval, Constraints.NONE, attempts, BackoffPolicy.LINEAR,
            30_000L, 1_000L, 2, 3, Long.MAX_VALUE, 0, listOf("sync"), progress,
        )

    @Test
    fun workSpecsBecomeTheSameWorkInfosAsWorkManagerBuilds() {
        val progress = Data.Builder().putInt("percent", 40).build()
        val specs = listOf(
            // Enqueued and already retried: the next run follows the linear back-off.
            spec(WorkInfo.State.ENQUEUED, 0L, 2, listOf(progress)),
            // Periodic and running: no next schedule time, periodicity from the interval.
            spec(WorkInfo.State.RUNNING, 900_000L, 0, emptyList()),
        )

        @Suppress("UNCHECKED_CAST")
        val infos = SwitchHandler(15).apply(specs) as List<WorkInfo>

        // The expected list comes from WorkManager's own conversion, so any field that differs
        // fails the list equality.
        assertEquals(specs.map { it.toWorkInfo() }, infos)
        assertEquals(40, infos[0].progress.getInt("percent", 0))
        // A spec with no progress entries yields Data.EMPTY.
        assertEquals(Data.EMPTY, infos[1].progress)
        // PeriodicityInfo(repeat interval, flex) is 900,000 ms, that is 15 minutes, for both
        // values passed.
        assertEquals(WorkInfo.PeriodicityInfo(900_000L, 900_000L), infos[1].periodicityInfo)
        // A running periodic spec reports Long.MAX_VALUE as its next schedule time.
        assertEquals(Long.MAX_VALUE, infos[1].nextScheduleTimeMillis)
    }
}
