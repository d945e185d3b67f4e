/*
 * Reads every work spec registered under one unique work name, together with its tags and
 * progress, inside one database transaction, and turns the rows into the mapped work info list.
 * The invoke method binds the name into a pooled query and scans the cursor once to collect ids.
 * It then fetches the related rows for each id, rewinds the cursor and builds one WorkInfoPojo per
 * row, and finally hands the list to the shared WORK_INFO_MAPPER. When a Sentry parent span
 * exists, a child span records success or the thrown exception. The class is also a one-argument
 * function, so UniqueWorkInfosTask can hold it as a (WorkDatabase) -> List<*>.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package androidx.work.impl.utils

import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkDatabase_Impl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpec.WorkInfoPojo
import androidx.work.impl.model.WorkTypeConverters
import io.sentry.Sentry
import io.sentry.SpanStatus
import java.util.ArrayList
import java.util.HashMap
import kotlin.jvm.internal.Lambda

/**
 * Loads the work specs enqueued under the unique work [name] and maps them to work infos.
 * The query runs in a transaction and is traced as a child of the current Sentry span.
 */
class UniqueWorkInfosLoader(val name: String) : Lambda<List<*>>(1), (WorkDatabase) -> List<*> {
    /**
     * Must not be called inside a suspending transaction. When no spec has the name, both cursor
     * loops see no rows and the mapper receives an empty list.
     */
    override fun invoke(database: WorkDatabase): List<*> {
        val mapper = WorkSpec.WORK_INFO_MAPPER
        val dao = database.workSpecDao()
        // Without an active span, parentSpan and span are null, and every later span call is
        // skipped through the safe calls.
        val parentSpan = Sentry.getSpan()
        val span = parentSpan?.startChild("db", "androidx.work.impl.model.WorkSpecDao")
        // The 23 selected columns are read below by position, 0 through 22, so the column order in
        // this SQL must match those indexes. The single placeholder takes the unique name.
        val statement = RoomSQLiteQuery.acquire(
            "SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)",
            1
        )
        statement.bindString(1, name)
        // The cast gives access to the transaction helpers and throws ClassCastException for any
        // other WorkDatabase implementation.
        val db = database as WorkDatabase_Impl
        db.assertNotSuspendingTransaction()
        db.beginTransaction()
        val list: ArrayList<WorkInfoPojo>
        try {
            // The cursor is opened inside the transaction, so both the main query and the per-id
            // tag and progress queries see the same data.
            val cursor = query(db, statement, true)
            try {
                // Collect the ids first so the related rows can be fetched in one batch each
                val firstRelationById = HashMap<String, ArrayList<String>>()
                val secondRelationById = HashMap<String, ArrayList<Data>>()
                // First pass: each distinct id gets one empty list. The containsKey checks keep a
                // repeated id from replacing a list already created.
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    if (!firstRelationById.containsKey(id)) {
                        firstRelationById[id] = ArrayList()
                    }
                    val otherId = cursor.getString(0)
                    if (!secondRelationById.containsKey(otherId)) {
                        secondRelationById[otherId] = ArrayList()
                    }
                }
                // Rewinds to before the first row so the second loop's moveToNext starts at row 0.
                // Without it the second loop would add nothing.
                cursor.moveToPosition(-1)
                // One tag query runs per distinct id, not per row, and its results are appended to
                // that id's list.
                firstRelationById.forEach { (id, tags) -> tags.addAll(database.workTagDao().getTagsForWorkSpecId(id)) }
                // At most one Data is added per id, and none when the DAO returns null, so a spec
                // without progress gets an empty list.
                secondRelationById.forEach { (id, progress) -> database.workProgressDao().getProgressForWorkSpecId(id)?.let(progress::add) }
                // Capacity is the row count, since exactly one pojo is added per row.
                list = ArrayList(cursor.count)
                while (cursor.moveToNext()) {
                    val id = cursor.getString(0)
                    val state = WorkTypeConverters.intToState(cursor.getInt(1))
                    val output = Data.fromByteArray(cursor.getBlob(2))
                    val runAttemptCount = cursor.getInt(3)
                    val generation = cursor.getInt(4)
                    val initialDelay = cursor.getLong(14)
                    val intervalDuration = cursor.getLong(15)
                    val flexDuration = cursor.getLong(16)
                    val backoffPolicy = WorkTypeConverters.intToBackoffPolicy(cursor.getInt(17))
                    val backoffDelayDuration = cursor.getLong(18)
                    val lastEnqueueTime = cursor.getLong(19)
                    val periodCount = cursor.getInt(20)
                    val nextScheduleTimeOverride = cursor.getLong(21)
                    val stopReason = cursor.getInt(22)
                    val requiredNetworkType = WorkTypeConverters.intToNetworkType(cursor.getInt(5))
                    val requiredNetworkRequest = WorkTypeConverters.toNetworkRequest(cursor.getBlob(6))
                    // Flags are stored as integers, and any nonzero value reads as true.
                    val requiresCharging = cursor.getInt(7) != 0
                    val requiresDeviceIdle = cursor.getInt(8) != 0
                    val requiresBatteryNotLow = cursor.getInt(9) != 0
                    val requiresStorageNotLow = cursor.getInt(10) != 0
                    val triggerContentUpdateDelay = cursor.getLong(11)
                    val triggerMaxContentDelay = cursor.getLong(12)
                    val contentUriTriggers = WorkTypeConverters.byteArrayToSetOfTriggers(cursor.getBlob(13))
                    val constraints = Constraints(
                        requiredNetworkRequest,
                        requiredNetworkType,
                        requiresCharging,
                        requiresDeviceIdle,
                        requiresBatteryNotLow,
                        requiresStorageNotLow,
                        triggerContentUpdateDelay,
                        triggerMaxContentDelay,
                        contentUriTriggers
                    )
                    // Both lookups always hit because the first pass created an entry for every id
                    // in the cursor, which the !! below relies on.
                    val firstRelation = firstRelationById[cursor.getString(0)]
                    val secondRelation = secondRelationById[cursor.getString(0)]
                    list.add(
                        WorkInfoPojo(
                            id,
                            state,
                            output,
                            initialDelay,
                            intervalDuration,
                            flexDuration,
                            constraints,
                            runAttemptCount,
                            backoffPolicy,
                            backoffDelayDuration,
                            lastEnqueueTime,
                            periodCount,
                            generation,
                            nextScheduleTimeOverride,
                            stopReason,
                            firstRelation!!,
                            secondRelation!!
                        )
                    )
                }
                // Marked successful only after every row is built, so endTransaction commits. Any
                // exception skips this line and the transaction is rolled back.
                db.setTransactionSuccessful()
                span?.setStatus(SpanStatus.OK)
            } finally {
                // The cursor is closed and the statement is returned to the pool on both the
                // success and the failure path.
                cursor.close()
                statement.release()
            }
        } catch (e: Exception) {
            // The exception is recorded on the span and rethrown unchanged, so the caller still
            // sees it.
            span?.setStatus(SpanStatus.INTERNAL_ERROR)
            span?.setThrowable(e)
            throw e
        } finally {
            // The transaction ends after the cursor is closed, and the span is finished whether
            // the query succeeded or failed.
            db.endTransaction()
            span?.finish()
        }
        // Mapping runs after the transaction has ended, on the already-built pojo list.
        val mapped = mapper.apply(list)
        return mapped as List<*>
    }
}
