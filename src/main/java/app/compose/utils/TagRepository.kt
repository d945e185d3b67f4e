/*
 * Keeps three untyped slots, each filled by one of three constructors. They hold a Room work
 * database with an insert adapter and a query statement, or two image views and a text view, or a
 * y_2 plus either a Store and Config or an empty locale cache. currentLocales refreshes a cached
 * LocaleGroup under that y_2. getTagsForWorkSpecId and insertTags read and write the worktag table
 * through the database, each inside a Sentry child span when a parent span is active. Methods cast
 * the slots, so each works only on an instance from its matching constructor.
 */
package app.compose.utils

import android.database.Cursor
import android.os.LocaleList
import android.widget.ImageView
import android.widget.TextView

import androidx.compose.ui.graphics.y_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.room.J_2
import androidx.room.N
import androidx.room.util.a_2
import androidx.work.impl.WorkDatabase_Impl


import config.Config
import config.Defaults

import io.sentry.ISpan
import io.sentry.Sentry
import io.sentry.SpanStatus

import locales.LocaleEntry
import locales.LocaleGroup

import platform.LocaleDelegate

import store.Store

/**
 * The meaning of first, second and third depends on which constructor built the instance; each
 * method casts them to the types its own constructor stored. Its swipe constructor and callback
 * (the saved connections' swipe) stand in swipe/SwipeHandler, the class ConnectionsFragment builds.
 */
class TagRepository {
    /**
     * Assigned once in every constructor; currentLocales synchronizes on it, so that method needs
     * the y_2 set by the Int constructor.
     */
    @JvmField
    val third: Any?

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(database: WorkDatabase_Impl) {
        first = database
        second = InsertAdapter(database, 6)
        third = QueryStatement(database, 20)
    }

    constructor(layout: ConstraintLayout, firstImage: ImageView, secondImage: ImageView, text: TextView) {
        first = firstImage
        second = secondImage
        third = text
    }

    /**
     * Any mode other than 2 leaves first and second null, which currentLocales reads as an empty
     * cache and fills on its first call.
     */
    constructor(mode: Int) {
        when (mode) {
            2 -> {
                first = Store()
                val config = Config()
                config.primary = Defaults.PRIMARY
                config.secondary = Defaults.SECONDARY
                config.count = 0
                second = config
                third = y_2(6)
            }
            else -> third = y_2(6)
        }
    }

    /**
     * Builds one LocaleEntry per locale in list order, so a default list of two locales yields a
     * group of two entries; later calls return that same group object until a different list
     * instance comes back.
     */
    fun currentLocales(): LocaleGroup {
        val list = LocaleList.getDefault()
        // first and second are read and replaced as a pair inside this lock, so no caller sees a
        // new list matched with the old group.
        synchronized(third as y_2) {
            val cached = second as LocaleGroup?
            // Rebuild only when the platform returned a different list instance.
            if (cached == null || list !== first as LocaleList?) {
                val size = list.size()
                val entries = ArrayList<LocaleEntry>(size)
                for (i in 0 until size) {
                    entries.add(LocaleEntry(LocaleDelegate(list.get(i))))
                }
                val group = LocaleGroup(entries)
                first = list
                second = group
                return group
            }
            return cached
        }
    }

    /**
     * Returns each distinct tag of the given work spec id in cursor order, or an empty list when
     * none match; an opened span finishes with OK on success.
     */
    fun getTagsForWorkSpecId(id: String): ArrayList<String?> {
        val parentSpan: ISpan? = Sentry.getSpan()
        val span: ISpan? = if (parentSpan != null) {
            parentSpan.startChild("db", "androidx.work.impl.model.WorkTagDao")
        } else {
            null
        }
        val statement = N.b(1, "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?")
        statement.a(1, id)
        val database: J_2 = first as WorkDatabase_Impl
        database.b()
        val cursor: Cursor = a_2.o(database, statement, false)
        val tags: ArrayList<String?> = try {
            try {
                val result = ArrayList<String?>(cursor.count)
                while (cursor.moveToNext()) {
                    result.add(cursor.getString(0))
                }
                result
            } catch (e: Exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR)
                    span.setThrowable(e)
                }
                throw e
            }
        } catch (e: Throwable) {
            cursor.close()
            span?.finish()
            statement.release()
            throw e
        }
        cursor.close()
        span?.finish(SpanStatus.OK)
        statement.release()
        return tags
    }

    /**
     * Tags are written one at a time in the set's insertion order, each with its own span; an
     * empty set does nothing, and a failure is rethrown and ends the loop, so later tags are not
     * attempted.
     */
    fun insertTags(id: String, tags: LinkedHashSet<String>) {
        for (tag in tags) {
            val entry = TagEntry(tag, id)
            val parentSpan: ISpan? = Sentry.getSpan()
            val span: ISpan? = if (parentSpan != null) {
                parentSpan.startChild("db", "androidx.work.impl.model.WorkTagDao")
            } else {
                null
            }
            val database: J_2 = first as WorkDatabase_Impl
            database.b()
            database.c()
            try {
                (second as InsertAdapter).insert(entry)
                database.s()
                span?.setStatus(SpanStatus.OK)
            } catch (e: Exception) {
                if (span != null) {
                    span.setStatus(SpanStatus.INTERNAL_ERROR)
                    span.setThrowable(e)
                }
                throw e
            } finally {
                // Runs whether the insert returned or threw, while s() above is reached only when
                // it returned.
                database.o()
                span?.finish()
            }
        }
    }
}
