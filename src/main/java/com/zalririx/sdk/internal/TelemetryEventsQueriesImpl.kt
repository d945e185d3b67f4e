package com.zalririx.sdk.internal

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

/**
 * The queries of TelemetryEvents.sq over the SDK's database driver; [getEvents] holds the live
 * queries of that statement, to be notified when the table changes.
 */
internal class TelemetryEventsQueriesImpl(
    val driver: SqlDriver
) : TransacterImpl(driver) {
    val getEvents: MutableList<Query<*>> = copyOnWriteList()
}
