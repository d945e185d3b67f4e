/*
 * Defers a UniqueWorkInfosLoader call: invoking the task with no arguments runs the loader against
 * the stored database and returns its list.
 */
package androidx.work.impl.utils

import androidx.work.impl.WorkDatabase
import kotlin.jvm.internal.Lambda

/**
 * Runs [block] against [db].
 */
class UniqueWorkInfosTask(block: UniqueWorkInfosLoader, private val db: WorkDatabase) : Lambda<Any?>(0), () -> Any? {
    private val block: (WorkDatabase) -> Any? = block

    override fun invoke(): Any? = block.invoke(db)
}
