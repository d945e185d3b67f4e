package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

fun SQLiteStatement.textOrNull(index: Int): String? = if (isNull(index)) null else getText(index)

fun SQLiteStatement.longOrNull(index: Int): Long? = if (isNull(index)) null else getLong(index)

fun SQLiteStatement.bindTextOrNull(index: Int, value: String?) {
    if (value == null) bindNull(index) else bindText(index, value)
}

/** Prepares [sql], lets [bind] set its arguments, and returns what [read] makes of the rows. */
fun <R> SQLiteConnection.query(sql: String, bind: (SQLiteStatement) -> Unit, read: (SQLiteStatement) -> R): R {
    val statement = prepare(sql)
    try {
        bind(statement)
        return read(statement)
    } finally {
        statement.close()
    }
}

/** Runs a statement that returns no rows. */
fun SQLiteConnection.execute(sql: String, bind: (SQLiteStatement) -> Unit = {}) {
    query(sql, bind) { it.step() }
}

/** The indexes of the named columns, in the order given; a missing column throws. */
fun SQLiteStatement.columnIndexes(vararg names: String): IntArray =
    IntArray(names.size) { getColumnIndexOrThrow(this, names[it]) }

fun <T> SQLiteStatement.readAll(row: (SQLiteStatement) -> T): List<T> {
    val result = ArrayList<T>()
    while (step()) {
        result.add(row(this))
    }
    return result
}

fun <T> SQLiteStatement.readFirst(row: (SQLiteStatement) -> T): T? = if (step()) row(this) else null
