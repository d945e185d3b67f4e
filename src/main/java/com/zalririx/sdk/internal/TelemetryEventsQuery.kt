/*
 * Reads telemetry events created at or before a cutoff, oldest first, with at most 100 rows per
 * execution.
 */
package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlCursor

internal class TelemetryEventsQuery<out T : Any>(
    private val db: TelemetryEventsQueriesImpl,
    private val createdBefore: Long,
    mapper: (SqlCursor) -> T,
) : Query<T>(db.getEvents, mapper) {
    override fun execute(): SqlCursor =
        db.driver.executeQuery(
            -1204510899,
            """
      |SELECT * FROM telemetry_events
      |WHERE createdAt <= ?
      |ORDER BY createdAt ASC
      |LIMIT 100
            """.trimMargin(),
            1,
        ) {
            // Binds the cutoff to the single placeholder, so events created exactly at the cutoff
            // are included.
            bindLong(1, createdBefore)
        }

    override fun toString(): String = "TelemetryEvents.sq:getEvents"
}
